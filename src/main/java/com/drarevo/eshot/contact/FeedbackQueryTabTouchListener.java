/*
 * On any touch, moves the pager to page 1 and styles the tabs; returning true consumes the touch,
 * so no click follows.
 */
package com.drarevo.eshot.contact;

import android.view.MotionEvent;
import android.view.View;

class FeedbackQueryTabTouchListener implements View.OnTouchListener {
    final ContactTabsFragment tabs;

    FeedbackQueryTabTouchListener(ContactTabsFragment tabs) {
        this.tabs = tabs;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        tabs.pager.setCurrentItem(1);
        tabs.selectTab(1);
        return true;
    }
}
