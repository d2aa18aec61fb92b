package com.drarevo.eshot.map;

import android.support.v4.view.cj;

/**
 * Keeps the tab buttons in step with swipes.
 */
class PageChangeListener implements cj {

    final NearbyFragment fragment;

    PageChangeListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(int position) {
        fragment.selectTab(position);
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void b(int position) {

    }
}
