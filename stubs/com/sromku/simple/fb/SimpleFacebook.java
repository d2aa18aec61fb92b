/*
 * Stands in for Simple Facebook's SimpleFacebook (sromku/android-simple-facebook 2.x,
 * com.sromku.simple.fb), which no registry serves and whose Facebook login cannot run here.
 * Login signs in the Facebook account the run supplies: signInAs(profile), or the system property
 * "eshot.facebook.account" as "key=value" pairs separated by ';' (keys id, name, first_name,
 * last_name, gender, birthday as MM/dd/yyyy, email, location). With none supplied, login reports
 * the listener's onFail. Results arrive on the main thread.
 */
package com.sromku.simple.fb;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnLogoutListener;
import com.sromku.simple.fb.listeners.OnProfileListener;

import java.util.Map;

import standin.AccountSetting;

public class SimpleFacebook {

    /** The system property a run can set to supply the Facebook account. */
    public static final String ACCOUNT_PROPERTY = "eshot.facebook.account";

    private static SimpleFacebookConfiguration configuration;
    private static SimpleFacebook instance;
    private static volatile Profile suppliedAccount;
    private static volatile Profile session;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private SimpleFacebook() {
    }

    public static void setConfiguration(SimpleFacebookConfiguration config) {
        configuration = config;
    }

    public static synchronized SimpleFacebook getInstance(Activity activity) {
        // Ignores the activity; Simple Facebook keeps it for the login.
        return getInstance();
    }

    public static synchronized SimpleFacebook getInstance() {
        if (instance == null) {
            instance = new SimpleFacebook();
        }
        return instance;
    }

    /** Supplies the account the next logins sign in. */
    public static void signInAs(Profile profile) {
        suppliedAccount = profile;
    }

    /** Takes back the account given by signInAs (the system property still applies) and logs out. */
    public static void clearAccount() {
        suppliedAccount = null;
        session = null;
    }

    private static Profile currentAccount() {
        Profile account = suppliedAccount;
        if (account != null) {
            return account;
        }
        Map<String, String> fields = AccountSetting.read(ACCOUNT_PROPERTY);
        if (fields == null) {
            return null;
        }
        String name = fields.get("name");
        if (name == null && fields.containsKey("first_name")) {
            name = (fields.get("first_name") + " " + fields.get("last_name")).trim();
        }
        return new Profile(fields.get("id"), name, fields.get("first_name"), fields.get("last_name"),
                fields.get("gender"), fields.get("birthday"), fields.get("email"), fields.get("location"));
    }

    /** The login here needs no activity result. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** onLogin with the supplied account, onFail when there is none. */
    public void login(final OnLoginListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (session == null) {
                    session = currentAccount();
                }
                if (session != null) {
                    listener.onLogin();
                } else {
                    listener.onFail("Facebook login cancelled: no account");
                }
            }
        });
    }

    /** The signed-in account's profile, onFail when nobody is logged in. */
    public void getProfile(Profile.Properties properties, final OnProfileListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Ignores the properties and gives every field; Simple Facebook asks only for
                // those listed.
                Profile profile = session;
                if (profile != null) {
                    listener.onComplete(profile);
                } else {
                    listener.onFail("You are not logged in");
                }
            }
        });
    }

    public boolean isLogin() {
        return session != null;
    }

    public void logout(final OnLogoutListener listener) {
        session = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLogout();
            }
        });
    }
}
