/*
 * Caches the views of one bus route row: the texts, both marker icons and the connector lines
 * above and below.
 */
package com.drarevo.eshot.adapter.bus;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class BusInfoViewHolder {

	TextView title;
	TextView subtitle;
	ImageView selectedIcon;
	ImageView selectedBusIcon;
	RelativeLayout lineUp;
	RelativeLayout lineDown;
	final BusInfoAdapter adapter;

	BusInfoViewHolder(BusInfoAdapter adapter) {
		this.adapter = adapter;
	}
}
