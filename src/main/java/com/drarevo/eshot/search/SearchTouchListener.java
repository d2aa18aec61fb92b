/*
 * Hides the soft keyboard when the search result area is touched. It returns false so the touch
 * still reaches the views underneath.
 */
package com.drarevo.eshot.search;

import android.view.MotionEvent;
import android.view.View;

import com.drarevo.eshot.utils.KeyboardHelper;

class SearchTouchListener implements View.OnTouchListener {

    final SearchFragment fragment;

    SearchTouchListener(final SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        KeyboardHelper.hideKeyboard(fragment.getActivity());
        return false;
    }
}
