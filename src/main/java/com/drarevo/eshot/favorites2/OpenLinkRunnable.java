package com.drarevo.eshot.favorites2;

import android.support.v4.app.Fragment;

import com.drarevo.eshot.base.BackStackFragment;

/**
 * Opens a push link's line or stop over the favourites once the tab has finished adding them.
 */
class OpenLinkRunnable implements Runnable {
    final FavoritesFragment fragment;
    final Fragment linked;

    OpenLinkRunnable(FavoritesFragment fragment, Fragment linked) {
        this.fragment = fragment;
        this.linked = linked;
    }

    /**
     * The parent must be a BackStackFragment when this runs, or the cast throws.
     */
    @Override
    public void run() {
        ((BackStackFragment) fragment.getParentFragment()).addFragment(linked, true);
    }
}
