package com.drarevo.eshot.adapter.bus;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches one bus stop row's views; icon and busIcon are looked up but never set.
 */
class BusStopViewHolder {

	TextView title;
	TextView subtitle;
	ImageView icon;
	ImageView busIcon;
	RelativeLayout lineUp;
	RelativeLayout lineDown;
	final BusStopAdapter adapter;

	BusStopViewHolder(BusStopAdapter adapter) {
		this.adapter = adapter;
	}
}
