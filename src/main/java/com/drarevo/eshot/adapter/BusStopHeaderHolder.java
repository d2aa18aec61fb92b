/*
 * Caches the title view of a sticky header row for reuse.
 */
package com.drarevo.eshot.adapter;

import android.widget.TextView;

class BusStopHeaderHolder {
	final BusStopDetailAdapter adapter;
	
	BusStopHeaderHolder(BusStopDetailAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView titleView;
}
