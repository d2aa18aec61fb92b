/*
 * Caches every view of a bus stop row, covering the placeholder, approaching-bus and route
 * layouts, so getView can switch between them on a recycled row by changing visibility.
 */
package com.drarevo.eshot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class BusStopDetailViewHolder {
	final BusStopDetailAdapter adapter;
	
	BusStopDetailViewHolder(BusStopDetailAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView titleView, noBusView, routeCodeView, timeView, busStopView, subtitleView;
	ImageView disabledIcon;
	RelativeLayout lineUpView, lineDownView;
	LinearLayout rowLayout, busRouteLayout;
	View lineView;
}
