/*
 * Forwards a tap on a map marker's info window to BusRouteMapFragment.broadcastStopSelected with
 * that marker's id.
 */
package com.drarevo.eshot.busalarm;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class InfoWindowClickListener
        implements GoogleMap.OnInfoWindowClickListener
{
    final BusRouteMapFragment owner;

    InfoWindowClickListener(BusRouteMapFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onInfoWindowClick(Marker marker)
    {
        this.owner.broadcastStopSelected(marker.getId());
    }
}
