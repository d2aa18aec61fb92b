/*
 * Caches a bus row's icon, title, subtitle and connector layouts so that recycled rows need no
 * view lookups.
 */
package com.drarevo.eshot.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class BusListViewHolder {
	final BusListAdapter adapter;
	
	BusListViewHolder(BusListAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView selectedIcon;
	TextView titleView, subtitleView;
	RelativeLayout lineUp, lineDown;	
}
