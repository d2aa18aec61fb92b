/*
 * Opens the info screen for the stop whose id arrives in the bus_id extra of the local broadcast
 * sent by BusStopsNearbyFragment.broadcastStopSelected.
 */
package com.drarevo.eshot.map;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.busstop.BusStopInfoFragment;

class StopReceiver extends BroadcastReceiver {

    final BusStopsNearbyFragment fragment;

    StopReceiver(BusStopsNearbyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The screen is added through the stops page's grandparent, which must be a BackStackFragment.
     * A row tap takes the same route.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ((BackStackFragment) fragment.getParentFragment().getParentFragment())
                .addFragment(BusStopInfoFragment.newInstance(
                        intent.getStringExtra("bus_id")), true);
    }
}
