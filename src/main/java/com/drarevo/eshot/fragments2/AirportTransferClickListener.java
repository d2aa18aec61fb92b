/*
 * On click, adds a BusLinesFragment built with line type "2" and the airport-transfer title string
 * through the parent BackStackFragment of the MoreFragment.
 */
package com.drarevo.eshot.fragments2;

import android.view.View;

import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BackStackFragment;

class AirportTransferClickListener implements View.OnClickListener {

    final private MoreFragment fragment;

    AirportTransferClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The title is read with fragment.getString, so the MoreFragment must still be attached when
     * the click arrives.
     */
    @Override
    public void onClick(View view) {
        ((BackStackFragment) fragment.getParentFragment()).addFragment(
                BusLinesFragment.newInstance("2", fragment.getString(R.string.havaalani_aktarmali_hatlar)),
                true
        );
    }
}
