/*
 * Opens the forgot-password screen by pushing a new ForgotPasswordFragment onto the login
 * fragment's parent, which must be a BackStackFragment or the cast fails.
 */
package com.drarevo.eshot.account.social;

import android.view.View;

import com.drarevo.eshot.base.BackStackFragment;

class ForgotPasswordClickListener implements View.OnClickListener {
    final LoginFragment loginFragment;

    ForgotPasswordClickListener(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onClick(View v) {
        ((BackStackFragment) loginFragment.getParentFragment()).addFragment(new ForgotPasswordFragment(), true);
    }
}
