/*
 * Caches an open-page row's title and done icon so that recycled rows skip view lookups.
 */
package com.drarevo.eshot.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OpenPageViewHolder {
	final OpenPageListAdapter adapter;
	
	OpenPageViewHolder(OpenPageListAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView doneIcon;
	TextView titleView;
}
