/*
 * Register-button handler: when the form passes validation it starts a device token fetch, and the
 * token result then triggers the registration request.
 */
package com.drarevo.eshot.account.social;

import android.view.View;

class RegisterClickListener implements View.OnClickListener {

    final RegisterFragment fragment;

    RegisterClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.validateRegisterForm()) {
            new RegisterPrompt(RegisterClickListener.this, fragment.getActivity());
        }
    }
}
