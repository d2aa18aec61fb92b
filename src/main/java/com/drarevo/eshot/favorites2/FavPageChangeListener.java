/*
 * Keeps the tab buttons and indicators in step with swipes by passing each newly selected page
 * position to FavoritesFragment.selectTab. Scroll progress and scroll state changes are ignored.
 */
package com.drarevo.eshot.favorites2;

import android.support.v4.view.ViewPager;

class FavPageChangeListener implements ViewPager.OnPageChangeListener {
    final FavoritesFragment fragment;

    FavPageChangeListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int state) {}
}
