/*
 * Sends Google Analytics hits. Each call builds a new tracker from the R.xml.tracker configuration
 * and turns on advertising-ID collection. It then sends either one screen view or one event.
 */
package com.drarevo.eshot.utils;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.drarevo.eshot.R;

public class AnalyticsTracker {

    public static void trackScreen(Context context, String screenName) {
        Tracker mGaTracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.tracker);
        mGaTracker.enableAdvertisingIdCollection(true);
        mGaTracker.setScreenName(screenName);
        // The screen-view hit also marks the start of a new session.
        mGaTracker.send(new HitBuilders.AppViewBuilder().setNewSession().build());
    }

    public static void trackEvent(Context context, String eventCategory, String eventName) {
        Tracker mGaTracker = GoogleAnalytics.getInstance(context).newTracker(R.xml.tracker);
        mGaTracker.enableAdvertisingIdCollection(true);
        // The category doubles as the screen name, so the event is tied to that screen.
        mGaTracker.setScreenName(eventCategory);
        mGaTracker.send(new HitBuilders.EventBuilder().setCategory(eventCategory).setAction(eventName).build());
    }
}
