/*
 * Switches the nearby screen to its first page, the bus stops, when the bus stop tab button is
 * touched.
 */
package com.drarevo.eshot.map;

import android.view.MotionEvent;
import android.view.View;

class BusStopTabTouchListener implements View.OnTouchListener {

    final NearbyFragment fragment;

    BusStopTabTouchListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.pager.setCurrentItem(0);
        fragment.selectTab(0);
        // Returning true consumes every touch event, so the button never handles the press itself;
        // selectTab gives it its pressed look instead.
        return true;
    }
}
