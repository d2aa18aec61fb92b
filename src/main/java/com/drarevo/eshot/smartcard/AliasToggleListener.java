/*
 * Hides the ln_alias block and shows ln_alias_input in the balance dialog; it relies on viewQuery,
 * which onViewCreated sets before this listener is attached.
 */
package com.drarevo.eshot.smartcard;

import android.view.View;

import com.drarevo.eshot.R;

class AliasToggleListener implements View.OnClickListener {
    final CardBalanceDialog dialog;

    AliasToggleListener(CardBalanceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.viewQuery.id(R.id.ln_alias).gone();
        dialog.viewQuery.id(R.id.ln_alias_input).visible();
    }
}
