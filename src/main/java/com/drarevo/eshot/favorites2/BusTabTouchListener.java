/*
 * Touch handler for the btn_stop button. Any touch event moves the favorites pager to page 1 and
 * selects tab 1. Returning true consumes the event, so the button's own touch handling does not
 * run.
 */
package com.drarevo.eshot.favorites2;

import android.view.MotionEvent;
import android.view.View;

class BusTabTouchListener implements View.OnTouchListener {
    final FavoritesFragment fragment;

    BusTabTouchListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.pager.setCurrentItem(1);
        fragment.selectTab(1);
        return true;
    }
}
