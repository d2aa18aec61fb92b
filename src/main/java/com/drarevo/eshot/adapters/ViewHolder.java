/*
 * Caches the row views that BusStopListAdapter looks up once per inflated row, together with that
 * adapter.
 */
package com.drarevo.eshot.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewHolder {

	TextView title, subtitle;
	ImageView icon;
	RelativeLayout lineUp, lineDown;
	final BusStopListAdapter adapter;
	
	ViewHolder(BusStopListAdapter adapter) {
		this.adapter = adapter;
	}
}
