/*
 * Stands in for Google Analytics' Tracker (com.google.android.gms.analytics, Play services 7.x),
 * which no registry serves in that form: each hit it sends is written to the log (tag "GAv4").
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public final class Tracker {

    private final int configResId;
    private String screenName;
    private boolean advertisingIdCollection;

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    /** The screen name sent with this tracker's later hits. */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> params = new TreeMap<>(hit);
        if (screenName != null) {
            params.put("&cd", screenName);
        }
        Log.i("GAv4", "Hit (tracker " + configResId + ", advertising id " + advertisingIdCollection + "): " + params);
    }
}
