/*
 * Opens the bus stop info screen for a tapped favorite stop, using that row's busstop_id from
 * favStops. The new screen is pushed on the list fragment's grandparent, which must be a
 * BackStackFragment.
 */
package com.drarevo.eshot.favorites2;

import android.view.View;
import android.widget.AdapterView;

import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.busstop.BusStopInfoFragment;

class FavStopItemClickListener implements AdapterView.OnItemClickListener {
    final FavStopsFragment fragment;

    FavStopItemClickListener(FavStopsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Coming from favorites
        ((BackStackFragment)fragment.getParentFragment().getParentFragment()).addFragment(BusStopInfoFragment.newInstance(fragment.favStops.get(i).busstop_id), true);
    }
}
