/*
 * The listener handed to the one-fix location request that FavoritesFragment starts when no last
 * known location exists. It holds a reference to that fragment.
 */
package com.drarevo.eshot.favorites2;

import android.location.Location;

import io.nlopez.smartlocation.OnLocationUpdatedListener;

class LocationCallback implements OnLocationUpdatedListener {
    final FavoritesFragment fragment;

    LocationCallback(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLocationUpdated(Location location) {

    }

}
