/*
 * Forwards a tap on a map marker's info window to MajorResultsFragment, identified by the marker's
 * id.
 */
package com.drarevo.eshot.major.ui;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class InfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {
    final MajorResultsFragment fragment;

    InfoWindowClickListener(MajorResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // broadcastBusStop matches this id against the marker_id values that addMarkers stored.
        fragment.broadcastBusStop(marker.getId());
    }
}
