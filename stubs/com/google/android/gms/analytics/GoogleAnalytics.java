/*
 * Stands in for Google Analytics (com.google.android.gms.analytics, Play services 7.x), which no
 * registry serves in that form: it hands out trackers that log their hits instead of sending them.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker configured by the given xml resource. */
    public Tracker newTracker(int configResId) {
        // Unlike the library, never reads the xml.
        return new Tracker(configResId);
    }
}
