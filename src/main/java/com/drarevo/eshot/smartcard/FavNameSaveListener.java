/*
 * Reads the typed favorite name and trims it, then rejects names shorter than three characters
 * with an alert, so " ab " fails as "ab". A valid name is saved under the card's number.
 */
package com.drarevo.eshot.smartcard;

import android.view.View;

import com.drarevo.eshot.R;
import com.drarevo.eshot.utils.MessagePresenter;

class FavNameSaveListener implements View.OnClickListener {
    final CardBalanceDialog dialog;

    FavNameSaveListener(CardBalanceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final String name = dialog.viewQuery.id(R.id.edt_smart_card_favname).getEditText().getText().toString().trim();
        if (name.length() < 3) {
            new MessagePresenter().showMessage(dialog.getActivity(), dialog.getString(R.string.validate_name), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
        } else {
            dialog.addFavorite(dialog.card.cardNumber, name);
        }
    }
}
