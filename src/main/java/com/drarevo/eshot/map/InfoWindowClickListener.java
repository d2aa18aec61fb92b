/*
 * Passes a tap on a stop pin's info window to the stops page by marker id. broadcastStopSelected
 * finds the stop whose recorded marker id matches.
 */
package com.drarevo.eshot.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class InfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {

    final BusStopsNearbyFragment fragment;

    InfoWindowClickListener(BusStopsNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        fragment.broadcastStopSelected(marker.getId());
    }
}
