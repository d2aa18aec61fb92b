/*
 * Opens the bus info screen for a tapped route row of a BusStopInfoFragment. It pushes that screen
 * on the fragment's parent BackStackFragment, using the route code the fragment maps from the row
 * position.
 */
package com.drarevo.eshot.busstop;

import android.view.View;
import android.widget.AdapterView;

import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.busalarm.BusInfoFragment;

class BusStopItemClickListener implements AdapterView.OnItemClickListener {
    final BusStopInfoFragment fragment;

    BusStopItemClickListener(BusStopInfoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * busStopInfo is already loaded here, because this listener is only set in setupViews after
     * the reply has been parsed.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With no buses, the first row is not a route
        if (!(fragment.busStopInfo.buslist.size() == 0 && position == 0)) {
            ((BackStackFragment)fragment.getParentFragment()).addFragment(BusInfoFragment.newInstance(fragment.getRouteCodeAt(position)), true);
        }
    }
}
