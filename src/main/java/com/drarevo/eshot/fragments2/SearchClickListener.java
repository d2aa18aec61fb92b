/*
 * Search-button handler for AddressSearchFragment: it opens MajorResultsFragment for the chosen
 * door number, or shows an alert with the empty_fields string when none is chosen.
 */
package com.drarevo.eshot.fragments2;

import android.view.View;

import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.major.ui.MajorResultsFragment;
import com.drarevo.eshot.utils.MessagePresenter;

class SearchClickListener implements android.view.View.OnClickListener{
    final AddressSearchFragment fragment;

    SearchClickListener(AddressSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // doorNumberId is reset to "" whenever a higher level changes, so a search needs a door
        // number picked after the latest street choice.
        if (!fragment.doorNumberId.equals("")) {
            ((BackStackFragment) fragment.getParentFragment()).addFragment(MajorResultsFragment.forDoorNumber(fragment.doorNumberId), true);
        } else {
            new MessagePresenter().showMessage(fragment.getActivity(), fragment.getString(R.string.empty_fields), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
        }
    }
}
