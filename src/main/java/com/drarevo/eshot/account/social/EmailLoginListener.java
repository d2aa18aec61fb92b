package com.drarevo.eshot.account.social;

import android.app.Dialog;
import android.view.View;

/**
 *  Listener for the login button of the email input dialog. Validates
 *  the entered email, closes the dialog and hands the email to the owner.
 */
class EmailLoginListener implements View.OnClickListener {
    final EmailInputDialog owner;
    final Dialog dialog;

    EmailLoginListener(EmailInputDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (!owner.validateEmail())
            return;

        dialog.dismiss();
        // Hands over the untrimmed text, even though validation checked the trimmed value.
        owner.onEmailSubmitted(owner.emailField.getText().toString());
    }
}
