/*
 * Caches one favourite card row's more button and text views so a recycled row needs no view
 * lookups.
 */
package com.drarevo.eshot.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FavViewHolder {

	ImageView moreButton;
	TextView title;
	TextView label;
	TextView cardNumber;
	final FavSmartCardAdapter adapter;

	FavViewHolder(FavSmartCardAdapter adapter) {
		this.adapter = adapter;
	}
}
