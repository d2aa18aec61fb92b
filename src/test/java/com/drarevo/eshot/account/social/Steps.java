package com.drarevo.eshot.account.social;

import static com.drarevo.eshot.App.tap;
import static com.drarevo.eshot.App.view;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.drarevo.eshot.App;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;

/** What a user does on the account screens, for the account tests. */
final class Steps {

    private static int count;

    private Steps() {
    }

    /** An e-mail address no earlier test has used. */
    static String email() {
        // nanoTime keeps addresses apart between tests that share the server, and the counter
        // separates two calls within the same tick.
        return "user" + System.nanoTime() + "x" + (++count) + "@example.com";
    }

    /** A new guest on the profile screen (More tab, btn_create_profile). */
    static MainActivity profile(App app) {
        return app.more(R.id.btn_create_profile);
    }

    static void type(MainActivity main, int id, String text) {
        ((TextView) view(main, id)).setText(text);
    }

    static void register(MainActivity main, String email, String password) {
        tap(main, R.id.row_register);
        type(main, R.id.editmail, email);
        type(main, R.id.editpass, password);
        type(main, R.id.editpassagain, password);
        // Tests check the name "Ali Veli" and the phone 532 123 45 67 given here.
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

    /** The dialog on top says the message; a user closes it with its OK button. */
    static void assertAlert(String message) {
        assertTrue(message + " / " + App.dialog(), App.dialog().contains(message));
        // Pressing Tamam closes the alert, so the next step sees the form again.
        App.press("Tamam");
    }

    /**
     * Opens the activity the main screen started and, once it has finished, goes back to the main
     * screen as Android would; returns that activity.
     */
    static Activity throughStarted(App app) {
        app.openStarted();
        return app.finishTop();
    }
}
