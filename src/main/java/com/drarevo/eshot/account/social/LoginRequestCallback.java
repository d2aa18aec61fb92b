/*
 * Receives the device token fetched for a login attempt and forwards it to requestLogin; a failed
 * fetch does not stop the login, which is then sent with an empty token.
 */
package com.drarevo.eshot.account.social;

import android.content.Context;

import com.drarevo.eshot.utils.DeviceTokenFetcher;

class LoginRequestCallback extends DeviceTokenFetcher {
    final LoginClickListener loginClickListener;
    LoginRequestCallback(LoginClickListener loginClickListener, Context context) {
        super(context);
        this.loginClickListener = loginClickListener;
    }

    @Override
    public void onTokenReady(String token, final boolean success) {
        if (success) {
            loginClickListener.loginFragment.requestLogin(token);
        }
        else loginClickListener.loginFragment.requestLogin("");
    }
}
