/*
 * Queries nearby stops again around a long-pressed map point; that point also gets a location pin
 * when the response is drawn.
 */
package com.drarevo.eshot.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class MapLongClickListener implements GoogleMap.OnMapLongClickListener {

    final BusStopsNearbyFragment fragment;

    MapLongClickListener(BusStopsNearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        fragment.loadNearbyStops(latLng);
    }
}
