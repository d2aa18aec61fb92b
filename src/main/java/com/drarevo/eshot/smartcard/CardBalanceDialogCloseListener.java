/*
 * Close button handler that dismisses the balance dialog without saving anything.
 */
package com.drarevo.eshot.smartcard;

import android.view.View;

class CardBalanceDialogCloseListener implements View.OnClickListener {
    final CardBalanceDialog dialog;

    CardBalanceDialogCloseListener(CardBalanceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
