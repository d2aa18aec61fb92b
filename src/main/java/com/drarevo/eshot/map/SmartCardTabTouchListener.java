/*
 * Switches the nearby screen to its second page, the smart card dealers, when that tab button is
 * touched, and marks that tab as selected.
 */
package com.drarevo.eshot.map;

import android.view.MotionEvent;
import android.view.View;

class SmartCardTabTouchListener implements View.OnTouchListener {

    final NearbyFragment fragment;

    SmartCardTabTouchListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.pager.setCurrentItem(1);
        fragment.selectTab(1);
        // Returning true consumes every touch event, so the button never handles the press itself;
        // selectTab sets its look.
        return true;
    }
}
