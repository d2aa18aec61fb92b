/*
 * Caches a search row's title view so that recycled rows skip findViewById lookups.
 */
package com.drarevo.eshot.adapter;

import android.widget.TextView;

class AddressSearchViewHolder {
	final AddressSearchAdapter adapter;
	
	AddressSearchViewHolder(AddressSearchAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView titleView;
}
