/*
 * Opens the sign-up screen by pushing a new RegisterFragment onto the parent back stack; the
 * parent must be a BackStackFragment or the cast throws ClassCastException.
 */
package com.drarevo.eshot.account.social;

import android.view.View;

import com.drarevo.eshot.base.BackStackFragment;

class OpenRegisterClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    OpenRegisterClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((BackStackFragment) fragment.getParentFragment()).addFragment(new RegisterFragment(), true);
    }
}
