/*
 * Caches a place row's icon, title, subtitle and connector layouts so that recycled rows need no
 * view lookups.
 */
package com.drarevo.eshot.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PlacesViewHolder {
	final PlacesAdapter adapter;
	
	PlacesViewHolder(PlacesAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView selectedIcon;
	TextView titleView, subtitleView;
	RelativeLayout lineUp, lineDown;	
}
