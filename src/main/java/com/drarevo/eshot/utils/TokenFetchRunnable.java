package com.drarevo.eshot.utils;

import android.content.Context;

/**
 * Fetches the token for the owner once its constructor has run, so a stored token reaches
 * onTokenReady after the subclass has set its fields.
 */
class TokenFetchRunnable implements Runnable {
    final DeviceTokenFetcher owner;
    final Context context;

    /**
     * Holds the owner and context until run, so the fetch uses the same ones that were passed in.
     */
    TokenFetchRunnable(DeviceTokenFetcher owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        owner.fetchToken(context);
    }
}
