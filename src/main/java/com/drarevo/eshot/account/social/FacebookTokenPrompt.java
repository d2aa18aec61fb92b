/*
 * Joins the Facebook profile to the device token fetch: once a token is ready it calls the profile
 * screen's Facebook login with the saved profile.
 */
package com.drarevo.eshot.account.social;

import android.content.Context;

import com.sromku.simple.fb.entities.Profile;
import com.drarevo.eshot.utils.DeviceTokenFetcher;

class FacebookTokenPrompt extends DeviceTokenFetcher {

    final FacebookGraphCallback outer;
    final Profile response;

    FacebookTokenPrompt(FacebookGraphCallback outer, Context context, Profile response) {
        super(context);
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void onTokenReady(String token, boolean isValid) {
        // An invalid token is replaced by an empty string, so the fragment gets either a valid
        // token or "".
        outer.fragment.onFacebookLogin(response, isValid ? token : "");
    }
}
