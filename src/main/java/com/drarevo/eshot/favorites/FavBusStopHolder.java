/*
 * Caches one FavBusStopAdapter row's views; the adapter stores it as the row tag and reads it back
 * on reuse.
 */
package com.drarevo.eshot.favorites;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class FavBusStopHolder {

	final FavBusStopAdapter adapter;

	TextView title;
	TextView subtitle;
    RelativeLayout lineUp;
    RelativeLayout lineDown;
	ImageView selectedIcon;


	FavBusStopHolder (FavBusStopAdapter adapter) {
		this.adapter = adapter; 
	}
}
