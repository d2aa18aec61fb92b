/*
 * Hides the soft keyboard on any touch of the bus list. It returns false so scrolling and row taps
 * still reach the list.
 */
package com.drarevo.eshot.search;

import android.view.MotionEvent;
import android.view.View;

import com.drarevo.eshot.utils.KeyboardHelper;

class BusTouchListener implements View.OnTouchListener {

    final BusListFragment fragment;

    BusTouchListener(final BusListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        KeyboardHelper.hideKeyboard(fragment.getActivity());
        return false;
    }
}
