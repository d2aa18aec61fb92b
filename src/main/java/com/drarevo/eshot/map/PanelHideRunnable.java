package com.drarevo.eshot.map;

import com.drarevo.eshot.base.BackStackFragment;

/**
 * Clears the nearby screen's parent back stack; fails silently if the parent is not a
 * BackStackFragment.
 */
class PanelHideRunnable implements Runnable {

    final PanelTouchListener panel;

    PanelHideRunnable(PanelTouchListener panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        try {
            ((BackStackFragment) panel.fragment.getParentFragment()).clearChildFragments();
        } catch (Exception ignored) {}
    }
}
