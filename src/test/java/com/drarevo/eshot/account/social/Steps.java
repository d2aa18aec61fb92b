package com.drarevo.eshot.account.social;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.drarevo.eshot.App;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BaseFragment;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What a user does on the account screens, for the account tests. */
final class Steps {

    private static int count;

    private Steps() {
    }

    /** An e-mail address no earlier test has used. */
    static String email() {
        return "user" + System.nanoTime() + "x" + (++count) + "@example.com";
    }

    /** A new guest on the profile screen (More tab, btn_create_profile). */
    static MainActivity profile(App app) {
        MainActivity main = app.guest();
        App.tab(main, 3);
        App.click(main.findViewById(R.id.btn_create_profile));
        return main;
    }

    static View view(MainActivity main, int id) {
        return App.screen(main).getView().findViewById(id);
    }

    static void type(MainActivity main, int id, String text) {
        ((TextView) view(main, id)).setText(text);
    }

    static void tap(MainActivity main, int id) {
        App.click(view(main, id));
    }

    static void register(MainActivity main, String email, String password) {
        tap(main, R.id.row_register);
        type(main, R.id.editmail, email);
        type(main, R.id.editpass, password);
        type(main, R.id.editpassagain, password);
        type(main, R.id.editname, "Ali");
        type(main, R.id.editlastname, "Veli");
        type(main, R.id.editphone, "5321234567");
        tap(main, R.id.btn_register);
    }

    static void login(MainActivity main, String email, String password) {
        tap(main, R.id.row_login);
        type(main, R.id.editmail, email);
        type(main, R.id.editpass, password);
        tap(main, R.id.btn_login);
    }

    /** Has the screen on top send the API request with these key/value pairs, as its code does. */
    static void send(MainActivity main, int api, String... keyValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        ((BaseFragment) App.screen(main)).createApiCall(main.getString(R.string.base_url) + main.getString(api), params).send();
        App.settle(300);
    }

    /** The text of the dialog on top, or "" when none is showing. */
    static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), out, null);
        }
        return out.toString();
    }

    /** Taps the button of the dialog on top that reads text. */
    static void press(String text) {
        App.click(collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new StringBuilder(), text));
    }

    private static View collect(View view, StringBuilder out, String button) {
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
            if (view instanceof Button && ((TextView) view).getText().toString().equals(button)) {
                return view;
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = collect(((ViewGroup) view).getChildAt(i), out, button);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Opens the activity the main screen started and, once it has finished, goes back to the main
     * screen as Android would; returns that activity.
     */
    static Activity throughStarted(App app) {
        app.openStarted();
        List<ActivityController<?>> stack = ReflectionHelpers.getField(app, "stack");
        Activity top = stack.remove(stack.size() - 1).pause().stop().destroy().get();
        stack.get(stack.size() - 1).restart().resume();
        App.settle(300);
        return top;
    }

    /** Destroys the test's activities, so that no screen of it stays registered on the buses. */
    static void close(App app) {
        List<ActivityController<?>> stack = ReflectionHelpers.getField(app, "stack");
        for (ActivityController<?> controller : stack) {
            controller.pause().stop().destroy();
        }
        stack.clear();
    }
}
