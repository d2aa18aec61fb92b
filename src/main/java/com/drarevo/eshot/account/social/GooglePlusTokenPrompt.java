/*
 * Finishes a Google sign-in once the device token is ready, passing the listener's profile and its
 * email to the profile screen.
 */
package com.drarevo.eshot.account.social;

import android.content.Context;

import com.drarevo.eshot.listeners.OnGooglePlusLoginListener;
import com.drarevo.eshot.utils.DeviceTokenFetcher;

class GooglePlusTokenPrompt extends DeviceTokenFetcher {

    final ProfileFragment fragment;
    final OnGooglePlusLoginListener listener;

    GooglePlusTokenPrompt(ProfileFragment fragment, Context context, OnGooglePlusLoginListener listener) {
        super(context);
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onTokenReady(String token, boolean isValid) {
        // listener.profile must be set by now or this throws NullPointerException; an invalid
        // token is sent as an empty string.
        fragment.onGooglePlusAuth(listener.profile, listener.profile.email, isValid ? token : "");
    }
}
