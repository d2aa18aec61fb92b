/*
 * Save-button handler for the e-mail change screen: it asks the fragment to validate the entered
 * address and sends the update only when that check passes.
 */
package com.drarevo.eshot.account.social;

import android.view.View;

class ChangeMailClickListener implements View.OnClickListener {

    final ChangeMailFragment fragment;

    ChangeMailClickListener(ChangeMailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.validateEmail()) {
            fragment.updateEmail();
        }
    }
}
