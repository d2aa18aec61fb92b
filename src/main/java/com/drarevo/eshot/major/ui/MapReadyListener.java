/*
 * Receives the ready GoogleMap, turns off the map toolbar, stores the map on MajorResultsFragment,
 * then starts the bus stop request.
 */
package com.drarevo.eshot.major.ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

class MapReadyListener implements OnMapReadyCallback {
    final MajorResultsFragment fragment;

    MapReadyListener(MajorResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        fragment.googleMap = googleMap;

        // Storing the map first matters, because the response handler adds markers to
        // fragment.googleMap.
        if(fragment.place!=null){
            fragment.loadNearBusStops();
        }else{
            fragment.loadBusStopsByDoor();
        }
    }
}
