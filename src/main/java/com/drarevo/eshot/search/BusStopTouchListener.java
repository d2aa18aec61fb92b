/*
 * Hides the soft keyboard whenever the bus stop list is touched. It returns false so the list
 * still scrolls and handles taps as usual.
 */
package com.drarevo.eshot.search;

import android.view.MotionEvent;
import android.view.View;

import com.drarevo.eshot.utils.KeyboardHelper;

class BusStopTouchListener implements View.OnTouchListener {

    final BusStopListFragment fragment;

    BusStopTouchListener(final BusStopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        KeyboardHelper.hideKeyboard(fragment.getActivity());
        return false;
    }
}
