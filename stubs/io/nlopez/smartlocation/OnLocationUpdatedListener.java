/*
 * Stands in for Smart Location's OnLocationUpdatedListener (mrmans0n/smart-location-lib,
 * io.nlopez.smartlocation), which no registry serves.
 */
package io.nlopez.smartlocation;

import android.location.Location;

public interface OnLocationUpdatedListener {
    void onLocationUpdated(Location location);
}
