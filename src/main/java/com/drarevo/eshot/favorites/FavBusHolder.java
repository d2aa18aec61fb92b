/*
 * Caches one FavBusAdapter row's views, kept in the row's tag so a recycled row needs no new
 * findViewById lookups.
 */
package com.drarevo.eshot.favorites;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class FavBusHolder {

	final FavBusAdapter adapter;

	TextView title;
	TextView subtitle;
    RelativeLayout lineUp;
    RelativeLayout lineDown;
	ImageView selectedIcon;


	FavBusHolder (FavBusAdapter adapter) {
		this.adapter = adapter; 
	}
}
