/*
 * Watches touches on the nearby tab of the activity's tab bar, as set up by
 * NearbyFragment.onCreate.
 */
package com.drarevo.eshot.map;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class NearbyTabTouchListener implements View.OnTouchListener {

    final NearbyFragment fragment;

    NearbyTabTouchListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // on release, clear the parent's child fragments shortly afterwards
        if (event.getAction() == MotionEvent.ACTION_UP) {
            final Handler handler = new Handler();
            // The posted runnable runs after the current touch dispatch, so the tab's own handling
            // of the release comes first.
            handler.postDelayed(new ClearBackStackRunnable(this), 10);
        }
        // Returning false lets the tab widget handle the touch as usual.
        return false;
    }
}
