/*
 * Stands in for ASNE's TwitterSocialNetwork (gorbin/ASNE, com.github.gorbin.asne.twitter), which no
 * registry serves and whose Twitter login cannot run here; network id 1.
 * Login signs in the Twitter account the run supplies: signInAs(...), or the system property
 * "eshot.twitter.account" as "key=value" pairs separated by ';' (keys id, name, screen_name, email,
 * avatar). With none supplied, requestLogin reports the login listener's error callback.
 * Results arrive on the main thread.
 */
package com.github.gorbin.asne.twitter;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.github.gorbin.asne.core.SocialNetwork;

import java.util.Map;

import standin.AccountSetting;

public class TwitterSocialNetwork extends SocialNetwork {

    public static final int ID = 1;

    /** The system property a run can set to supply the Twitter account. */
    public static final String ACCOUNT_PROPERTY = "eshot.twitter.account";

    private static volatile TwitterPerson suppliedAccount;
    private static volatile TwitterPerson session;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public TwitterSocialNetwork(Fragment fragment, String consumerKey, String consumerSecret, String callbackUrl) {
        // The consumer key, secret and callback URL are ignored here, where ASNE's class uses them
        // for its Twitter OAuth login.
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
        person.id = id;
        person.name = name;
        person.avatarURL = avatarUrl;
        person.profileURL = screenName == null ? null : "https://twitter.com/" + screenName;
        person.email = email;
        person.screenName = screenName;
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
    public boolean isConnected() {
        return session != null;
    }

    @Override
    public void requestLogin() {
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
                    loginListener.onLoginSuccess(ID);
                } else {
                    loginListener.onError(ID, "requestLogin", "Twitter login cancelled: no account", null);
                }
            }
        });
    }

    @Override
    public void logout() {
        session = null;
    }

    @Override
    public int getID() {
        return ID;
    }

    @Override
    public void requestCurrentPerson() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                TwitterPerson person = session;
                if (personListener == null) {
                    return;
                }
                if (person != null) {
                    personListener.onRequestSocialPersonSuccess(ID, person);
                } else {
                    personListener.onError(ID, "requestCurrentPerson", "Not logged in", null);
                }
            }
        });
    }
}
