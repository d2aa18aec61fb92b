/*
 * Stands in for Google Maps' CameraUpdate (com.google.android.gms.maps, Play services 7.x), which no
 * registry serves in that form: a camera move, either to a point at a zoom level or to fit bounds.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {

    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    private final int padding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }

    /** The point to centre on, or null for a bounds update. */
    public LatLng getTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }

    /** The bounds to fit, or null for a point update. */
    public LatLngBounds getBounds() {
        return bounds;
    }

    @Override
    public String toString() {
        return bounds != null ? "CameraUpdate{bounds=" + bounds + ", padding=" + padding + "}"
                : "CameraUpdate{target=" + target + ", zoom=" + zoom + "}";
    }
}
