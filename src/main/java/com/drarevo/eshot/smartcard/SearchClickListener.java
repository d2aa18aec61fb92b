/*
 * Handles the query button. It logs an analytics event, reads and validates the entered card
 * number, and clears the input. It then asks for the balance in one of two ways, depending on
 * whether the card is already a favourite.
 */
package com.drarevo.eshot.smartcard;

import de.keyboardsurfer.android.widget.crouton.Style;

import android.view.View;

import com.drarevo.eshot.R;
import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.utils.MessagePresenter;

class SearchClickListener implements View.OnClickListener {

    private final FavoritesFragment fragment;
    
    SearchClickListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
        AnalyticsTracker.trackEvent(this.fragment.getActivity(), "Akilli Kart Ekrani", "Sorgula Butonu");
        
        // Dashes are removed here, but underscores are kept, so the number passed on can still
        // contain them.
        String cardNumber = fragment.query.id(R.id.edt_smart_card_number).getEditText().getText().toString().replace("-", "");
        
        // Only 11 characters other than underscores pass: "1234-5678-901" becomes "12345678901",
        // which has length 11.
        if (cardNumber.replace("_", "").length() != 11) {
            new MessagePresenter().showMessage(fragment.getActivity(), fragment.getString(R.string.kart_numaraniz_hatali), Style.ALERT);
            return;
        }

        // bakiye göndermeden önce arama kutusunu sıfırla
        fragment.query.id(R.id.edt_smart_card_number).getEditText().setText("");
        
        // Favourite cards go straight to requestBalance with false; other cards go to
        // requestBalanceInput.
        if (fragment.isFavorite(cardNumber))
            fragment.requestBalance(cardNumber, false);
        else
            fragment.requestBalanceInput(cardNumber);
        
    }
}
