package com.drarevo.eshot.adapter.bus;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one alarm day row's views, kept as the row's tag.
 */
class OpenPageViewHolder {

	TextView title;
	ImageView doneIcon;
	final AlarmDaysAdapter adapter;

	OpenPageViewHolder(AlarmDaysAdapter adapter) {
		this.adapter = adapter;
	}
}
