/*
 * Stands in for Google Maps' BitmapDescriptorFactory (com.google.android.gms.maps.model, Play
 * services 7.x), which no registry serves in that form.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        // Ignores the resource id.
        return new BitmapDescriptor();
    }
}
