/*
 * Clears the child fragments of the parent of the touch listener's fragment; any exception on the
 * way, such as a failed cast or a null parent, is swallowed.
 */
package com.drarevo.eshot.map;

import com.drarevo.eshot.base.BackStackFragment;

class ClearBackStackRunnable implements Runnable {

    final NearbyTabTouchListener touchListener;

    ClearBackStackRunnable(NearbyTabTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void run() {
        try {
            ((BackStackFragment) touchListener.fragment.getParentFragment()).clearChildFragments();
        } catch (Exception ignored) {}
    }
}
