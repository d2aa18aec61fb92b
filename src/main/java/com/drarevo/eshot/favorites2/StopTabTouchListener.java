/*
 * Touch handler for the btn_bus button. Any touch event moves the favorites pager to page 0 and
 * selects tab 0. Returning true consumes the event, so the button's own touch handling does not
 * run.
 */
package com.drarevo.eshot.favorites2;

import android.view.MotionEvent;
import android.view.View;

class StopTabTouchListener implements View.OnTouchListener {
    final FavoritesFragment fragment;

    StopTabTouchListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.pager.setCurrentItem(0);
        fragment.selectTab(0);
        return true;
    }
}
