/*
 * Completes registration once the device token fetch reports back: registerUser gets the token
 * when it is valid and an empty string otherwise, so the request is sent either way.
 */
package com.drarevo.eshot.account.social;

import android.content.Context;

import com.drarevo.eshot.utils.DeviceTokenFetcher;

class RegisterPrompt extends DeviceTokenFetcher {

    final RegisterClickListener parent;

    RegisterPrompt(RegisterClickListener parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public void onTokenReady(String token, boolean isValid) {
        if (isValid) {
            parent.fragment.registerUser(token);
        } else {
            parent.fragment.registerUser("");
        }
    }
}
