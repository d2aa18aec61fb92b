/*
 * Save-button handler for the password change screen: the fragment's form check runs first, and
 * the password change request is sent only if it returns true.
 */
package com.drarevo.eshot.account.social;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener {

    final ChangePasswordFragment fragment;

    ChangePasswordClickListener(ChangePasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.validatePasswordForm()) {
            fragment.submitPasswordChange();
        }
    }
}
