/*
 * Stands in for Simple Facebook's SimpleFacebook (sromku/android-simple-facebook 2.x), which no
 * registry serves and whose Facebook login cannot run here, under the names the app calls
 * (com.c.a.a.e): static a(f) = setConfiguration, static a(Activity) / a() = getInstance,
 * a(Activity,int,int,Intent) = onActivityResult, a(c) = login, a(t, e) = getProfile, c() = isLogin,
 * a(d) = logout.
 * Login signs in the Facebook account the run supplies: signInAs(profile), or the system property
 * "eshot.facebook.account" as "key=value" pairs separated by ';' (keys id, name, first_name,
 * last_name, gender, birthday as MM/dd/yyyy, email, location). With none supplied, login reports
 * the listener's onFail. Results arrive on the main thread.
 */
package com.c.a.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.c.a.a.b.n;
import com.c.a.a.b.t;
import com.c.a.a.c.c;
import com.c.a.a.c.d;

import java.util.Map;

import standin.AccountSetting;

public class e {

    /** The system property a run can set to supply the Facebook account. */
    public static final String ACCOUNT_PROPERTY = "eshot.facebook.account";

    private static f configuration;
    private static e instance;
    private static volatile n suppliedAccount;
    private static volatile n session;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private e() {
    }

    /** setConfiguration. */
    public static void a(f config) {
        configuration = config;
    }

    /** getInstance(activity). */
    public static synchronized e a(Activity activity) {
        return a();
    }

    /** getInstance. */
    public static synchronized e a() {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }

    /** Supplies the account the next logins sign in. */
    public static void signInAs(n profile) {
        suppliedAccount = profile;
    }

    /** Takes back the account given by signInAs (the system property still applies) and logs out. */
    public static void clearAccount() {
        suppliedAccount = null;
        session = null;
    }

    private static n currentAccount() {
        n account = suppliedAccount;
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
        return new n(fields.get("id"), name, fields.get("first_name"), fields.get("last_name"),
                fields.get("gender"), fields.get("birthday"), fields.get("email"), fields.get("location"));
    }

    /** onActivityResult: the login here needs no activity result. */
    public void a(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** login: onLogin with the supplied account, onFail when there is none. */
    public void a(final c listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (session == null) {
                    session = currentAccount();
                }
                if (session != null) {
                    listener.a();
                } else {
                    listener.a("Facebook login cancelled: no account");
                }
            }
        });
    }

    /** getProfile: the signed-in account's profile, onFail when nobody is logged in. */
    public void a(t properties, final com.c.a.a.c.e listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                n profile = session;
                if (profile != null) {
                    listener.a(profile);
                } else {
                    listener.a("You are not logged in");
                }
            }
        });
    }

    /** isLogin. */
    public boolean c() {
        return session != null;
    }

    /** logout. */
    public void a(final d listener) {
        session = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.a();
            }
        });
    }
}
