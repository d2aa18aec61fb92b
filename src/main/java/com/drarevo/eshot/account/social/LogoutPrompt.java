/*
 * Passes the fetched device token to the fragment's logout request. Unlike the other prompts, it
 * forwards the token even when isValid is false.
 */
package com.drarevo.eshot.account.social;

import android.content.Context;

import com.drarevo.eshot.utils.DeviceTokenFetcher;

class LogoutPrompt extends DeviceTokenFetcher {

    final LogoutClickListener parent;

    LogoutPrompt(LogoutClickListener parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public void onTokenReady(String token, boolean isValid) {
        parent.fragment.postLogout(token);
    }
}
