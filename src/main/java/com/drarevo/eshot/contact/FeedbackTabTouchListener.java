/*
 * On any touch, moves the pager to page 0 and styles the tabs; returning true consumes the touch,
 * so no click follows.
 */
package com.drarevo.eshot.contact;

import android.view.MotionEvent;
import android.view.View;

class FeedbackTabTouchListener implements View.OnTouchListener {
    final ContactTabsFragment tabs;

    FeedbackTabTouchListener(ContactTabsFragment tabs) {
        this.tabs = tabs;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        tabs.pager.setCurrentItem(0);
        tabs.selectTab(0);
        return true;
    }


}
