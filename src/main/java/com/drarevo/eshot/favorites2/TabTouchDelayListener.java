/*
 * On each release of the tab it is attached to, posts a ShowPagerRunnable to run 10 ms later.
 * Returning false lets the tab handle the same touch normally within the current dispatch, so the
 * clearing runs only after the tab's own handling.
 */
package com.drarevo.eshot.favorites2;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class TabTouchDelayListener implements View.OnTouchListener {
    final FavoritesFragment fragment;

    TabTouchDelayListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Slightly delay clearing the child fragments
            new Handler().postDelayed(new ShowPagerRunnable(this), 10);
        }
        return false;
    }
}
