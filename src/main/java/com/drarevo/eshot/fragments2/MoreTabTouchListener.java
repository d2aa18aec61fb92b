/*
 * Watches the More tab. When a touch ends, it posts DelayedTabClickTask to run 10 ms later, which
 * clears the More screen's child fragments.
 */
package com.drarevo.eshot.fragments2;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class MoreTabTouchListener implements View.OnTouchListener {

    final MoreFragment fragment;

    MoreTabTouchListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            new Handler().postDelayed(new DelayedTabClickTask(this), 10);
        }
        // Returning false leaves the event unconsumed, so the tab widget still does its own tab
        // selection.
        return false;
    }
}
