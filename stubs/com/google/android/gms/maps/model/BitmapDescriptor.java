/*
 * Stands in for Google Maps' BitmapDescriptor (com.google.android.gms.maps.model, Play services
 * 7.x), which no registry serves in that form: a marker image, here the drawable resource it names.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
