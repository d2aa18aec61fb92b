/*
 * Restyles MainActivity's tab bar on each tab change. Every tab goes dark blue,
 * updateTabIndicators shows the indicator for the current position, and the current tab turns red.
 * The current tab is read from the activity's tabHost, not from the tag passed in.
 */
package com.drarevo.eshot;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {
	final MainActivity activity;
	
	TabChangeListener(MainActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onTabChanged(String tabTag) {

		/** initiate tabs **/
		for (int i = 0; i < activity.tabHost.getTabWidget().getChildCount(); i++) {
			activity.tabHost.getTabWidget()
					.getChildAt(i)
					.setBackgroundColor(activity.getResources().getColor(R.color.m_darkblue));
		}

		activity.updateTabIndicators(activity.tabHost.getCurrentTab());

		// change tab color on tabbar
		activity.tabHost.getTabWidget().getChildAt(activity.tabHost.getCurrentTab())
				.setBackgroundColor(activity.getResources().getColor(R.color.m_red));
	}
}
