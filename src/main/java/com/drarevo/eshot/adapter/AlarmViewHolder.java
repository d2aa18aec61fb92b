/*
 * Caches one alarm row's icon, four text lines and two connector layouts; they are created once
 * per inflated row and kept in its tag.
 */
package com.drarevo.eshot.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AlarmViewHolder {
	final AlarmListAdapter adapter;
	
	AlarmViewHolder(AlarmListAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView selectedIcon;
	TextView titleView, subtitleView, subtitle2View, subtitle3View;
	RelativeLayout lineUp, lineDown;	
}
