/*
 * Opens the login screen by pushing a new LoginFragment onto the parent back stack; the parent
 * must be a BackStackFragment or the cast throws ClassCastException.
 */
package com.drarevo.eshot.account.social;

import android.view.View;

import com.drarevo.eshot.base.BackStackFragment;

class OpenLoginClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    OpenLoginClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((BackStackFragment) fragment.getParentFragment()).addFragment(new LoginFragment(), true);
    }
}
