/*
 * Stands in for Google Maps' UiSettings (com.google.android.gms.maps, Play services 7.x), which no
 * registry serves in that form.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    /**
     * Does nothing here.
     */
    public void setMapToolbarEnabled(boolean enabled) {
    }
}
