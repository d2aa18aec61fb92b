/*
 * Opens the bus info screen for a tapped favorite bus, using that row's bus_id from favBuses. The
 * new screen is pushed on the list fragment's grandparent, which must be a BackStackFragment.
 */
package com.drarevo.eshot.favorites2;

import android.view.View;
import android.widget.AdapterView;

import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.busalarm.BusInfoFragment;

class FavBusItemClickListener implements AdapterView.OnItemClickListener {
    final FavBusesFragment fragment;

    FavBusItemClickListener(FavBusesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Coming from favorites
        ((BackStackFragment)fragment.getParentFragment().getParentFragment()).addFragment(BusInfoFragment.newInstance(fragment.favBuses.get(i).bus_id), true);
    }
}
