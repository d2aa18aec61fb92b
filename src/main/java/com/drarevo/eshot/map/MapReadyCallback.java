/*
 * Receives the map once it is ready and stores it on the nearby screen. It turns on the
 * my-location layer, hides the map toolbar, and asks for one location fix, which
 * MapLocationListener handles.
 */
package com.drarevo.eshot.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.drarevo.eshot.helpers.LoadingDialog;

import io.nlopez.smartlocation.SmartLocation;

class MapReadyCallback implements OnMapReadyCallback {

    final NearbyFragment nearby;
    final LoadingDialog dialog;

    MapReadyCallback(NearbyFragment nearby, LoadingDialog dialog) {
        this.nearby = nearby;
        this.dialog = dialog;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored before the fix is requested, because MapLocationListener reads nearby.map.
        nearby.map = googleMap;
        googleMap.setMyLocationEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        SmartLocation.with(nearby.getActivity())
                .location().oneFix().
                start(new MapLocationListener(this));
    }
}
