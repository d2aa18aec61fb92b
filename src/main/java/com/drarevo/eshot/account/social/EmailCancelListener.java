/*
 * Cancel-button handler for the email dialog: it only dismisses the dialog, so onEmailSubmitted is
 * never called for that dialog.
 */
package com.drarevo.eshot.account.social;

import android.app.Dialog;
import android.view.View;

class EmailCancelListener implements View.OnClickListener {
    final EmailInputDialog owner;
    final Dialog dialog;

    EmailCancelListener(EmailInputDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
