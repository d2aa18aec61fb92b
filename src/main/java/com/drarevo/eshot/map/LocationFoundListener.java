/*
 * Handles a location fix when the map already exists. It closes the loading dialog, builds a new
 * pager adapter around the shared map and the fix, centres the camera on the fix at zoom 15, and
 * resets the pager to the bus stop page.
 */
package com.drarevo.eshot.map;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.drarevo.eshot.nearby.NearStopsPagerAdapter;
import com.drarevo.eshot.helpers.LoadingDialog;

import io.nlopez.smartlocation.OnLocationUpdatedListener;

class LocationFoundListener implements OnLocationUpdatedListener {

    final NearbyFragment fragment;
    final LoadingDialog dialog;

    LocationFoundListener(NearbyFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onLocationUpdated(Location location) {
        // A failed dismiss is ignored, so the setup below still runs.
        try {
            dialog.dismiss();
        } catch (Exception ignored) {}
        // Exceptions in this setup are caught and ignored, so any step after a failing one is
        // skipped.
        try {
            fragment.pagerAdapter = new NearStopsPagerAdapter(fragment.getChildFragmentManager(), fragment.map, location);
            fragment.map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15f));
            fragment.pager.setAdapter(fragment.pagerAdapter);
            fragment.pager.setCurrentItem(0);
            fragment.selectTab(0);
        } catch (Exception ignored) {}
    }
}
