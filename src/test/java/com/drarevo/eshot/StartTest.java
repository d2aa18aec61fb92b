/*
 * Walks the first launch the way a user would meet it, as a first-in first-out queue of intents.
 * The queue starts with the launcher intent. Each opened activity's started intents are appended,
 * so activities open in the order they were started. The loop ends when an activity starts
 * nothing. Each screen's text is printed, and the last activity still running is screenshotted.
 * The test then checks the exact sequence opened and that guest setup stored a user id.
 */
package com.drarevo.eshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.drarevo.eshot.activities.Hint;
import com.drarevo.eshot.activities.SetupActivity;
import com.drarevo.eshot.activities.SplashActivity;
import com.drarevo.eshot.models.user.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The start: launches the manifest's launcher activity, then each activity the app starts, in
 * order, printing each screen's text; the top screen is saved as target/start.png.
 */
@RunWith(EshotTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void firstRunGoesFromTheSplashThroughGuestSetUpToTheHintPages() throws Exception {
        App.server();
        App app = new App();
        List<Class<?>> opened = new ArrayList<>();
        Activity top = null;
        List<Intent> intents = new ArrayList<>();
        intents.add(App.app().getPackageManager().getLaunchIntentForPackage(App.app().getPackageName()));
        // The loop ends as soon as no opened activity starts another.
        while (!intents.isEmpty()) {
            Activity activity = app.open(intents.remove(0));
            App.settle(2500);
            opened.add(activity.getClass());
            // A finishing activity, such as the splash, is never kept as the top, so the
            // screenshot shows the last screen still open.
            if (!activity.isFinishing()) {
                top = activity;
            }
            System.out.println("== " + activity.getClass().getSimpleName()
                    + (activity.isFinishing() ? " (finished)" : "") + " ==");
            System.out.print(App.text(activity));
            // Intents started by this activity join the end of the queue.
            intents.addAll(App.started());
        }
        App.screenshot(top, new File("target/start.png"));
        System.out.println("== screenshot of " + top.getClass().getSimpleName() + ": target/start.png ==");

        List<Class<?>> expected = new ArrayList<>();
        expected.add(SplashActivity.class);
        expected.add(MainActivity.class);
        expected.add(SetupActivity.class);
        expected.add(Hint.class);
        // The check covers both order and count: any extra or missing activity fails the list
        // comparison.
        assertEquals(expected, opened);
        assertTrue(new UserData(App.app()).getUserId().length() > 0);
    }
}
