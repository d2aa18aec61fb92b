/*
 * Receives the ready map, stores it on BusRouteMapFragment and draws the route, fitting the camera
 * to it.
 */
package com.drarevo.eshot.busalarm;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

class MapReadyCallback
        implements OnMapReadyCallback
{
    final BusRouteMapFragment owner;

    MapReadyCallback(BusRouteMapFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        this.owner.googleMap = googleMap;
        this.owner.drawRoute(googleMap, true);
    }
}
