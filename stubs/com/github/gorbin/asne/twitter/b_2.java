/*
 * Stands in for ASNE's TwitterSocialNetwork (gorbin/ASNE, com.github.gorbin.asne.twitter), which no
 * registry serves and whose Twitter login cannot run here, under the name the app calls it by
 * (com.github.gorbin.asne.twitter.b_2); network id 1.
 * Login signs in the Twitter account the run supplies: signInAs(...), or the system property
 * "eshot.twitter.account" as "key=value" pairs separated by ';' (keys id, name, screen_name, email,
 * avatar). With none supplied, requestLogin reports the login listener's error callback.
 * Results arrive on the main thread.
 */
package com.github.gorbin.asne.twitter;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import java.util.Map;

import standin.AccountSetting;

public class b_2 extends com.github.gorbin.asne.core.b_2 {

    public static final int ID = 1;

    /** The system property a run can set to supply the Twitter account. */
    public static final String ACCOUNT_PROPERTY = "eshot.twitter.account";

    private static volatile TwitterPerson suppliedAccount;
    private static volatile TwitterPerson session;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public b_2(Fragment fragment, String consumerKey, String consumerSecret, String callbackUrl) {
        super(fragment);
    }

    /** Supplies the account the next logins sign in (email and avatar may be null). */
    public static void signInAs(String id, String name, String screenName, String email, String avatarUrl) {
        suppliedAccount = person(id, name, screenName, email, avatarUrl);
    }

    /** Takes back the account given by signInAs (the system property still applies) and logs out. */
    public static void clearAccount() {
        suppliedAccount = null;
        session = null;
    }

    private static TwitterPerson person(String id, String name, String screenName, String email, String avatarUrl) {
        TwitterPerson person = new TwitterPerson();
        person.a = id;
        person.b = name;
        person.c = avatarUrl;
        person.d = screenName == null ? null : "https://twitter.com/" + screenName;
        person.e = email;
        person.m = screenName;
        return person;
    }

    private static TwitterPerson currentAccount() {
        TwitterPerson account = suppliedAccount;
        if (account != null) {
            return account;
        }
        Map<String, String> fields = AccountSetting.read(ACCOUNT_PROPERTY);
        if (fields == null) {
            return null;
        }
        return person(fields.get("id"), fields.get("name"), fields.get("screen_name"), fields.get("email"),
                fields.get("avatar"));
    }

    @Override
    public boolean t() {
        return session != null;
    }

    @Override
    public void u() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (session == null) {
                    session = currentAccount();
                }
                if (loginListener == null) {
                    return;
                }
                if (session != null) {
                    loginListener.a(ID);
                } else {
                    loginListener.a(ID, "requestLogin", "Twitter login cancelled: no account", null);
                }
            }
        });
    }

    @Override
    public void v() {
        session = null;
    }

    @Override
    public int w() {
        return ID;
    }

    @Override
    public void x() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TwitterPerson person = session;
                if (personListener == null) {
                    return;
                }
                if (person != null) {
                    personListener.a(ID, person);
                } else {
                    personListener.a(ID, "requestCurrentPerson", "Not logged in", null);
                }
            }
        });
    }
}
