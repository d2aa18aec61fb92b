/*
 * Opens the info screen for a tapped row of the nearby stops list. The row position indexes the
 * fragment's busStops list, and the stop's id goes to the grandparent BackStackFragment, which
 * adds the new screen.
 */
package com.drarevo.eshot.map;

import android.view.View;
import android.widget.AdapterView;

import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.busstop.BusStopInfoFragment;

class BusStopItemClickListener implements AdapterView.OnItemClickListener {

    final BusStopsNearbyFragment fragment;

    BusStopItemClickListener(BusStopsNearbyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The position is used directly as an index, so it relies on busStops being the list the
     * adapter was built on.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((BackStackFragment) fragment.getParentFragment().getParentFragment())
                .addFragment(BusStopInfoFragment.newInstance(
                        fragment.busStops.get(position).busstop_id), true);
    }
}
