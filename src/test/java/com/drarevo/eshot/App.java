package com.drarevo.eshot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apiserver.ApiServer;

import android.support.v4.app.Fragment;

import com.drarevo.eshot.activities.SetupActivity;
import com.drarevo.eshot.helpers.LoadingDialog;
import com.drarevo.eshot.models.user.UserData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app in Robolectric as Android would: activities started in turn, the main looper run
 * while requests to the API replacement come back.
 */
public final class App {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The API replacement on base_url, with the key and credentials the app sends. */
    public static ApiServer server() {
        Application app = app();
        return TestServer.get(app.getString(R.string.base_url), app.getString(R.string.api_key_value),
                app.getString(R.string.basic_auth_name), app.getString(R.string.basic_auth_value));
    }

    /**
     * Runs the main looper, with the clock going forward, until the app is quiet: at least
     * minMillis of app time gone and no loading dialog showing.
     */
    public static void settle(long minMillis) {
        long deadline = System.currentTimeMillis() + 15000;
        long passed = 0;
        while (passed < minMillis || loading()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the app did not settle");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            passed += 50;
            sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean loading() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof LoadingDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts the activity of the intent as Android would: one that finishes in onCreate is
     * destroyed without being shown; the one below a new screen is paused and stopped, and
     * destroyed if it has finished.
     */
    public Activity open(Intent intent) {
        ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        controller.create();
        if (controller.get().isFinishing()) {
            controller.destroy();
            return controller.get();
        }
        controller.start().postCreate(null).resume().visible();
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (!below.get().isFinishing()) {
                below.pause().stop();
            } else {
                below.pause().stop().destroy();
                stack.remove(below);
            }
        }
        stack.add(controller);
        return controller.get();
    }

    /**
     * Opens, in order, every activity the app has asked to start, letting each settle; returns
     * the one on top.
     */
    public Activity openStarted() {
        Activity top = null;
        for (List<Intent> intents = started(); !intents.isEmpty(); intents.addAll(started())) {
            Activity activity = open(intents.remove(0));
            settle(500);
            if (!activity.isFinishing()) {
                top = activity;
            }
        }
        return top;
    }

    /**
     * A user who has seen the hint pages goes through the first run's guest set-up, skipping the
     * picks, to the main screen.
     */
    public MainActivity guest() {
        new UserData(app()).setHintViewed(true);
        server();
        open(new Intent(app(), SetupActivity.class));
        settle(500);
        click(stack.get(stack.size() - 1).get().findViewById(R.id.txt_ab_right));
        return (MainActivity) openStarted();
    }

    /** Taps the view, then lets the app settle. */
    public static void click(View view) {
        view.performClick();
        settle(300);
    }

    /** Taps the main screen's tab. */
    public static void tab(MainActivity main, int index) {
        click(main.tabHost.getTabWidget().getChildAt(index));
    }

    /** The screen on top of the main screen's current tab. */
    public static Fragment screen(MainActivity main) {
        Fragment root = main.getSupportFragmentManager().findFragmentByTag(main.tabHost.getCurrentTabTag());
        return root.getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The activities the app has asked to start since the last call, in the order asked. */
    public static List<Intent> started() {
        List<Intent> intents = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app()).getNextStartedActivity()) != null; ) {
            intents.add(0, intent);
        }
        return intents;
    }

    /** The text a user sees on the activity's window, a line per view. */
    public static String text(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
