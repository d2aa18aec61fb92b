/*
 * Passes page changes of the contact ViewPager to ContactTabsFragment.selectTab, so a swipe
 * restyles the tab buttons and indicators just as a tab touch does; the scroll callbacks do
 * nothing.
 */
package com.drarevo.eshot.contact;

import android.support.v4.view.ViewPager;

class ContactPageChangeListener implements ViewPager.OnPageChangeListener {
    final ContactTabsFragment tabs;

    ContactPageChangeListener(ContactTabsFragment tabs) {
        this.tabs = tabs;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // Keeps the tab buttons in sync with the shown page.
    @Override
    public void onPageSelected(int position) {
        tabs.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int value) {

    }
}
