package com.drarevo.eshot.map;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Returns false so the tab still gets the touch after the clear is scheduled.
 */
class PanelTouchListener implements View.OnTouchListener {

    final NearbyFragment fragment;

    PanelTouchListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // on release, clear the parent's child fragments shortly afterwards
        if (event.getAction() == MotionEvent.ACTION_UP) {
            final Handler h = new Handler();
            // The 10 ms delay lets the tab switch run before the back stack is cleared.
            h.postDelayed(new PanelHideRunnable(this), 10);
        }
        return false;
    }
}
