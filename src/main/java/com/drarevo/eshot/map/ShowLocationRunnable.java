/*
 * Runs the nearby screen's location check and map load when NearbyFragment's delayed post fires.
 */
package com.drarevo.eshot.map;

class ShowLocationRunnable implements Runnable {

    final NearbyFragment fragment;

    ShowLocationRunnable(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.checkLocationAndLoad();
    }
}
