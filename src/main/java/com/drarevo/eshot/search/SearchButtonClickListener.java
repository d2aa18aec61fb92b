/*
 * Runs a search from SearchFragment's search box when the button is pressed. Empty text shows an
 * alert. Any other text is stored in history, and an all-digit value above 9999 is also opened at
 * once as a bus stop.
 */
package com.drarevo.eshot.search;

import android.text.TextUtils;
import android.view.View;

import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.busstop.BusStopInfoFragment;
import com.drarevo.eshot.utils.KeyboardHelper;
import com.drarevo.eshot.utils.MessagePresenter;

import java.math.BigInteger;

class SearchButtonClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    SearchButtonClickListener(final SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {

        KeyboardHelper.hideKeyboard(fragment.getActivity());

        String searchText = fragment.query.id(R.id.edt_search).getEditText().getText().toString();

        // Only a length of zero counts as empty, so text made only of spaces goes on to history.
        if (searchText.length() == 0) {
            new MessagePresenter().showMessage(fragment.getActivity(), fragment.getString(R.string.lutfen_hat_durak_ismi_giriniz), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
        } else if (TextUtils.isDigitsOnly(searchText)) {
            // numbers above 9999, of any length, are opened directly as bus stop ids
            if (new BigInteger(searchText).compareTo(BigInteger.valueOf(9999)) > 0) {
                ((BackStackFragment) fragment.getParentFragment()).addFragment(BusStopInfoFragment.newInstance(searchText), true);
                // Stored as type 2 so a later history tap reopens the stop. For example, "12345"
                // is opened at once and saved with the id "12345".
                fragment.addToHistory(searchText, 2);
            } else {
                // Digits up to 9999, such as "305", are saved as plain text with type 3, so
                // tapping them in history refills the search box.
                fragment.addToHistory(searchText, 3);
            }
        } else {
            fragment.addToHistory(searchText, 3);
        }
    }
}
