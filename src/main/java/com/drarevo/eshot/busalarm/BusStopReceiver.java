/*
 * Handles the OTTOBUS local broadcast for BusRouteMapFragment by pushing a BusStopInfoFragment for
 * the received bus_id onto the owner's parent, which must be a BackStackFragment or the cast
 * fails.
 */
package com.drarevo.eshot.busalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.busstop.BusStopInfoFragment;

class BusStopReceiver
        extends BroadcastReceiver
{
    final BusRouteMapFragment owner;

    BusStopReceiver(BusRouteMapFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        ((BackStackFragment) this.owner.getParentFragment()).addFragment(BusStopInfoFragment.newInstance(intent.getStringExtra("bus_id")), true);
    }
}
