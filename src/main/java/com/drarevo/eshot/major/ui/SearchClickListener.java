/*
 * Starts a place search from the search button: it hides the keyboard, then passes the edt_search
 * text to PlacesFragment.searchPlaces.
 */
package com.drarevo.eshot.major.ui;

import android.view.View;

import com.drarevo.eshot.R;
import com.drarevo.eshot.utils.KeyboardHelper;

class SearchClickListener implements View.OnClickListener {
    final PlacesFragment fragment;

    SearchClickListener(PlacesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        KeyboardHelper.hideKeyboard(fragment.getActivity());
        
        // The text is sent as typed, with no trimming or length check, as the title parameter.
        String keyword = fragment.query.id(R.id.edt_search).getEditText().getText().toString();
        fragment.searchPlaces(keyword);
    }
}
