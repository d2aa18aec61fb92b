/*
 * Reads the default display's size in pixels through the activity's window manager; each call
 * fills a fresh DisplayMetrics, so width and height come from separate reads.
 */
package com.drarevo.eshot.helpers;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels, used to fit map bounds to the screen.
 */
public class ScreenUtils {

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }
}
