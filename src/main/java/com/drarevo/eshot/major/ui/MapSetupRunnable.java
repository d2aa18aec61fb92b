/*
 * Delays MajorResultsFragment.setupMap until the Handler posts this runnable.
 */
package com.drarevo.eshot.major.ui;

class MapSetupRunnable implements Runnable {
    final MajorResultsFragment fragment;

    MapSetupRunnable(MajorResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setupMap();
    }
}
