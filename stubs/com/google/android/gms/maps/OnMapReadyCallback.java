/*
 * Stands in for Google Maps' OnMapReadyCallback (com.google.android.gms.maps, Play services 7.x),
 * which no registry serves in that form.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
