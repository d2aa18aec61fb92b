/*
 * Stands in for Google Maps' CameraUpdateFactory (com.google.android.gms.maps, Play services 7.x),
 * which no registry serves in that form.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom, null, 0);
    }

    /** Fits the bounds into a width x height pixel area, keeping padding pixels from its edges. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        // Ignores width and height, which Google Maps uses.
        return new CameraUpdate(null, 0f, bounds, padding);
    }
}
