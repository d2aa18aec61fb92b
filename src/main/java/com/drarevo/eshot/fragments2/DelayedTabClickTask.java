/*
 * Runs shortly after a touch on the More tab ends and clears the child fragments of the
 * MoreFragment's parent. Any exception is ignored, for example a parent that is null or is not a
 * BackStackFragment.
 */
package com.drarevo.eshot.fragments2;

import com.drarevo.eshot.base.BackStackFragment;

class DelayedTabClickTask implements Runnable {

    final private MoreTabTouchListener listener;

    DelayedTabClickTask(MoreTabTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            ((BackStackFragment) listener.fragment.getParentFragment()).clearChildFragments();
        } catch (Exception e) {
        }
    }
}
