/*
 * Caches one alarm day row's title and done icon, so a recycled row needs no view lookups.
 */
package com.drarevo.eshot.adapter.bus;

import android.widget.ImageView;
import android.widget.TextView;

class AlarmDayViewHolder {

	TextView title;
	ImageView doneIcon;
	final AlarmDaysAdapter adapter;

	AlarmDayViewHolder(AlarmDaysAdapter adapter) {
		this.adapter = adapter;
	}
}
