/*
 * Handles the first location fix after the map becomes ready. It closes the loading dialog, stores
 * a new pager adapter built on the nearby screen's map and the fix, centres the camera there at
 * zoom 15, and attaches the adapter to the pager.
 */
package com.drarevo.eshot.map;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.drarevo.eshot.nearby.NearStopsPagerAdapter;

import io.nlopez.smartlocation.OnLocationUpdatedListener;

class MapLocationListener implements OnLocationUpdatedListener {

    final MapReadyCallback parent;

    MapLocationListener(MapReadyCallback mapReadyCallback) {
        parent = mapReadyCallback;
    }

    @Override
    public void onLocationUpdated(Location location) {
        try {
            parent.dialog.dismiss();
        } catch (Exception ignored) {}
        // Unlike the dismiss, these steps are not guarded, so nearby.pager must exist when the fix
        // arrives. nearby.map was stored by MapReadyCallback before the fix was requested.
        parent.nearby.pagerAdapter = new NearStopsPagerAdapter(
                parent.nearby.getChildFragmentManager(), parent.nearby.map, location);
        parent.nearby.map.animateCamera(CameraUpdateFactory.
                newLatLngZoom(new LatLng(location.
                        getLatitude(), location.getLongitude()), 15f));
        parent.nearby.pager.setAdapter(parent.nearby.pagerAdapter);
    }
}
