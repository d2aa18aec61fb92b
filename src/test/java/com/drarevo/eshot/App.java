package com.drarevo.eshot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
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
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * Runs the app in Robolectric as Android would: activities started in turn, the main looper run
 * while requests to the API replacement come back.
 */
public final class App {

    /**
     * Activities opened by open, with the top one last; finishTop and recreate act on the last
     * entry.
     */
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
        // A real-time limit, so a request that never returns fails the test instead of hanging it.
        long deadline = System.currentTimeMillis() + 15000;
        long passed = 0;
        while (passed < minMillis || loading()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("the app did not settle");
            }
            // Moves app time on by 50 ms per round, so settle(300) takes at least six rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            passed += 50;
            // The real-time pause lets other threads, such as the API replacement answering, make
            // progress between rounds.
            sleep(10);
        }
        // Runs whatever is due now without moving the clock again.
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
            // The intent must name its component; the activity class is loaded from that name.
            controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        controller.create();
        // An activity that finished in onCreate is destroyed and never added to the stack.
        if (controller.get().isFinishing()) {
            controller.destroy();
            return controller.get();
        }
        // The new activity is resumed before the one below is paused and stopped.
        controller.start().postCreate(null).resume().visible();
        if (!stack.isEmpty()) {
            ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
            if (!below.get().isFinishing()) {
                below.pause().stop();
            } else {
                below.pause().stop().destroy();
                // A finished activity below leaves the stack, so finishTop never brings it back.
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
        // Activities started while one settles are added after those already waiting, keeping the
        // order asked.
        for (List<Intent> intents = started(); !intents.isEmpty(); intents.addAll(started())) {
            Activity activity = open(intents.remove(0));
            settle(500);
            // Only an activity still running after settling can become the top one returned; it is
            // null if all finished.
            if (!activity.isFinishing()) {
                top = activity;
            }
        }
        return top;
    }

    /**
     * Destroys the activity on top, as Android does once it has finished, and brings back the one
     * below; returns the one destroyed.
     */
    public Activity finishTop() {
        // Needs at least two activities on the stack, because the one below is restarted next.
        Activity top = stack.remove(stack.size() - 1).pause().stop().destroy().get();
        stack.get(stack.size() - 1).restart().resume();
        settle(300);
        return top;
    }

    /**
     * Rebuilds the activity on top from its saved state, as Android does on a rotation, then lets
     * the app settle; returns the new one.
     */
    public Activity recreate() {
        Activity activity = stack.get(stack.size() - 1).recreate().get();
        settle(300);
        return activity;
    }

    /** Destroys the activities this App opened, so that none of them stays registered on the buses. */
    public void close() {
        // Destroys in stack order, from the bottom activity to the top one.
        for (ActivityController<? extends Activity> controller : stack) {
            controller.pause().stop().destroy();
        }
        stack.clear();
    }

    /**
     * A user who has seen the hint pages goes through the first run's guest set-up, skipping the
     * picks, to the main screen.
     */
    public MainActivity guest() {
        new UserData(app()).setHintViewed(true);
        // Makes sure the API replacement is running before the app's first request.
        server();
        open(new Intent(app(), SetupActivity.class));
        settle(500);
        // The right action-bar button on the set-up screen skips the picks.
        click(stack.get(stack.size() - 1).get().findViewById(R.id.txt_ab_right));
        return (MainActivity) openStarted();
    }

    /** A new guest opens the entry with the id on the main screen's More tab. */
    public MainActivity more(int entry) {
        return more(guest(), entry);
    }

    /**
     * A new guest, then signed in as Ayşe Yılmaz (ayse@example.com, 5321234567), opens the entry
     * with the id on the More tab.
     */
    public MainActivity signedInMore(int entry) {
        MainActivity main = guest();
        UserData userData = new UserData(app());
        // Written after guest() has finished its set-up, so these values replace the guest data
        // before the entry is opened.
        userData.setState("active");
        userData.setFirstname("Ayşe");
        userData.setLastname("Yılmaz");
        userData.setEmail("ayse@example.com");
        userData.setPhone("5321234567");
        return more(main, entry);
    }

    private static MainActivity more(MainActivity main, int entry) {
        // Tab index 3 is the More tab.
        tab(main, 3);
        // An entry that exists but is hidden fails here instead of being clicked.
        if (!main.findViewById(entry).isShown()) {
            throw new AssertionError("the More tab shows no such entry");
        }
        click(main.findViewById(entry));
        return main;
    }

    /**
     * A new guest types the text into the favourites' search box and opens the first row of the
     * results with the id (search_bus_fragment for lines, search_busstop_fragment for stops).
     */
    public MainActivity search(String text, int results) {
        MainActivity main = guest();
        // The box is tapped first; the text then goes into the box on the screen that is on top
        // after that tap.
        click(main.findViewById(R.id.edt_search));
        ((EditText) view(main, R.id.edt_search)).setText(text);
        settle(300);
        tapRow(view(main, results).findViewById(R.id.lv_fav_buses), 0);
        return main;
    }

    /** Taps the view, then lets the app settle. */
    public static void click(View view) {
        // performClick skips touch listeners; use touch for views that react to them.
        view.performClick();
        settle(300);
    }

    /** A finger's tap on the view (its touch listeners see it, unlike performClick), then lets the app settle. */
    public static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events share a down time and sit at (1, 1) inside the view, with the release 50 ms
        // after the press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        settle(300);
    }

    /** Taps the list's rows at the positions in turn, then lets the app settle. */
    public static void tapRow(AdapterView<?> list, int... positions) {
        for (int position : positions) {
            // Each row view is built fresh with no recycled view, and its position also serves as
            // its id.
            list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        }
        settle(300);
    }

    /** Empties the field and types the text key by key at the cursor, as a keyboard does. */
    public static void type(EditText field, String text) {
        // Clearing first means the typed text is the whole content.
        field.setText("");
        field.requestFocus();
        for (char c : text.toCharArray()) {
            // Inserting one character at a time lets text watchers see each step. For example,
            // "ab" gives "a", then "ab".
            field.getText().insert(field.getSelectionStart(), String.valueOf(c));
        }
    }

    /** What the swipe-to-refresh layout does at the end of a pull: calls its listener, then lets the app settle. */
    public static void pull(SwipeRefreshLayout layout) {
        try {
            // The listener is read from the private field mListener; if that field is renamed,
            // this fails with an AssertionError.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        settle(300);
    }

    /** Taps the main screen's tab. */
    public static void tab(MainActivity main, int index) {
        click(main.tabHost.getTabWidget().getChildAt(index));
    }

    /** The screen on top of the main screen's current tab. */
    public static Fragment screen(MainActivity main) {
        // A tab's root fragment is tagged with the tab's tag, and its child manager holds the
        // screens.
        Fragment root = main.getSupportFragmentManager().findFragmentByTag(main.tabHost.getCurrentTabTag());
        return root.getChildFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The view with the id on the screen on top of the main screen's current tab. */
    public static <T extends View> T view(MainActivity main, int id) {
        return screen(main).getView().findViewById(id);
    }

    /** Taps the view with the id on the screen on top of the main screen's current tab. */
    public static void tap(MainActivity main, int id) {
        click(view(main, id));
    }

    /** The title on the main screen's action bar. */
    public static String title(MainActivity main) {
        return ((TextView) main.getSupportActionBar().getCustomView().findViewById(R.id.ab_title)).getText().toString();
    }

    /** The activities the app has asked to start since the last call, in the order asked. */
    public static List<Intent> started() {
        List<Intent> intents = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app()).getNextStartedActivity()) != null; ) {
            // getNextStartedActivity hands back the most recent start first, so adding at the
            // front restores the order asked.
            intents.add(0, intent);
        }
        return intents;
    }

    /** The text a user sees on the activity's window, a line per view. */
    public static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    /** The text in the activity's text view with the id, as it stands (no hint, not trimmed). */
    public static String field(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text a user sees on the view, a line per view. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** The text of the dialog on top, a line per view, or "" when none is showing. */
    public static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? text(dialog.getWindow().getDecorView()) : "";
    }

    /** The message of the alert on top; closes the alert first, as a user does, when close is set. */
    public static String alert(boolean close) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message is read from the third child of the content's first child.
        ViewGroup texts = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        if (close) {
            // The text view is kept, so its text can still be read after the dismiss.
            dialog.dismiss();
        }
        return ((TextView) texts.getChildAt(2)).getText().toString();
    }

    /** Taps the button or item of the dialog on top that reads the text (not a title reading the same). */
    public static void press(String text) {
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    private static View find(View view, String text) {
        // Only a shown, clickable text view matches, so a non-clickable title with the same text
        // is passed over.
        if (view instanceof TextView && view.isShown() && view.isClickable()
                && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        View found = null;
        // Depth-first search that stops at the first match.
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty view shows its hint, so the hint is what gets collected.
            if (text.length() == 0) {
                text = ((TextView) view).getHint();
            }
            // Text is trimmed and blank text gives no line. For example, " Konak " gives
            // "Konak\n".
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

    /**
     * Posts the form, its keys and values in turn, to the API replacement's endpoint as another
     * device would; returns the reply.
     */
    public static String post(String endpoint, String... form) {
        Application app = app();
        StringBuilder body = new StringBuilder();
        try {
            // form must alternate key and value; an odd length throws
            // ArrayIndexOutOfBoundsException at form[i + 1].
            for (int i = 0; i < form.length; i += 2) {
                // Keys go in as given; values are UTF-8 encoded. For example, "a", "1 2", "b", "ş"
                // gives a=1+2&b=%C5%9F.
                body.append(i == 0 ? "" : "&").append(form[i]).append('=')
                        .append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            String auth = app.getString(R.string.basic_auth_name) + ":" + app.getString(R.string.basic_auth_value);
            // The same base URL, key header and basic credentials that the app itself sends.
            HttpURLConnection http = (HttpURLConnection) new URL(app.getString(R.string.base_url) + endpoint)
                    .openConnection();
            http.setRequestProperty("X-API-KEY", app.getString(R.string.api_key_value));
            http.setRequestProperty("Authorization",
                    "Basic " + Base64.getEncoder().encodeToString(auth.getBytes(StandardCharsets.UTF_8)));
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Any answer other than 200 fails the test before the body is read.
            if (http.getResponseCode() != 200) {
                throw new AssertionError(endpoint + " answered " + http.getResponseCode());
            }
            try (InputStream in = http.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The window must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates missing folders, so the file can go into a directory that does not exist yet.
        file.getParentFile().mkdirs();
        try (OutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
