/*
 * Keeps the nearby screen's tab buttons and indicators in step with the pager when the user swipes
 * to a page.
 */
package com.drarevo.eshot.map;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class PageChangeListener implements OnPageChangeListener {

    final NearbyFragment fragment;

    PageChangeListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectTab(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageScrollStateChanged(int position) {

    }
}
