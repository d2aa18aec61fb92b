/*
 * Clears the child fragments of the favorites fragment's parent BackStackFragment. Any exception,
 * for example when there is no parent or it is of another type, is swallowed.
 */
package com.drarevo.eshot.favorites2;

import com.drarevo.eshot.base.BackStackFragment;

class ShowPagerRunnable implements Runnable {
    final TabTouchDelayListener touchListener;

    ShowPagerRunnable(TabTouchDelayListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        try {
            ((BackStackFragment)touchListener.fragment.getParentFragment()).clearChildFragments();
        } catch (Exception ignored) {}
    }
}
