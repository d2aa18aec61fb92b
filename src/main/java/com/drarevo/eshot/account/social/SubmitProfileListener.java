/*
 * Save-button handler: it runs the form checks first and posts the profile only when they pass; a
 * failed check has already shown its message.
 */
package com.drarevo.eshot.account.social;

import android.view.View;

class SubmitProfileListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    SubmitProfileListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.validateInput()) {
            fragment.submitProfile();
        }
    }
}
