/*
 * Stands in for Google Maps' BitmapDescriptor (com.google.android.gms.maps.model, Play services
 * 7.x), which no registry serves in that form: a marker image, not kept, as the map draws nothing.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
