/*
 * Starts login on a button tap: the input is checked first, and only valid input leads to a device
 * token fetch whose callback sends the request.
 */
package com.drarevo.eshot.account.social;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LoginFragment loginFragment;

    LoginClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        if (loginFragment.validateInput())
            new LoginRequestCallback(this, loginFragment.getActivity());
    }
}
