/*
 * Caches one timetable cell's time text and disabled-access icon, so a recycled cell skips view
 * lookups.
 */
package com.drarevo.eshot.adapter.bus;

import android.widget.ImageView;
import android.widget.TextView;

class TimeTableViewHolder {

	TextView title;
	ImageView disabledIcon;
	final TimeTableAdapter adapter;

	TimeTableViewHolder(TimeTableAdapter adapter) {
		this.adapter = adapter;
	}
}
