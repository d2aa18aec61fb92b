/*
 * Holds a server reply object while the device token is fetched, then hands both to the fragment's
 * guest setup. An invalid token is replaced by an empty string, so setup still runs.
 */
package com.drarevo.eshot.account.social;

import android.content.Context;

import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.utils.DeviceTokenFetcher;

class SocialObjectPrompt extends DeviceTokenFetcher {

    final ProfileFragment fragment;
    final BaseObject object;

    SocialObjectPrompt(ProfileFragment fragment, Context context, BaseObject object) {
        super(context);
        this.fragment = fragment;
        this.object = object;
    }

    @Override
    public void onTokenReady(String token, boolean isValid) {
        if (isValid) {
            fragment.applyGuestSetup(object, token);
        } else {
            fragment.applyGuestSetup(object, "");
        }
    }
}
