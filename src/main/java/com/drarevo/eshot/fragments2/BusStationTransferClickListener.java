/*
 * On click, adds a BusLinesFragment built with line type "1" and the bus-station-transfer title
 * string through the parent BackStackFragment of the MoreFragment.
 */
package com.drarevo.eshot.fragments2;

import android.view.View;

import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BackStackFragment;

class BusStationTransferClickListener implements View.OnClickListener {

    final private MoreFragment fragment;

    BusStationTransferClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The title is read with fragment.getString, so the MoreFragment must still be attached when
     * the click arrives.
     */
    @Override
    public void onClick(View view) {
        ((BackStackFragment) fragment.getParentFragment()).addFragment(
                BusLinesFragment.newInstance("1", fragment.getString(R.string.otogar_aktarmali_hatlar)),
                true
        );
    }
}
