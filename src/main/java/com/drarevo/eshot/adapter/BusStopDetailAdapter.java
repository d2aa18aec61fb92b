/*
 * Shows one bus stop in a sticky-header list: first the approaching buses from buslist, then the
 * routes passing the stop from routelist, each group under its own header. When buslist is empty,
 * a single placeholder row at position 0 stands in for that group and shows the no_bus view.
 * getCount, getItem, getHeaderId, getHeaderView and getView all depend on the same position
 * mapping, so any change to it must be made in each of them.
 */
package com.drarevo.eshot.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevo.eshot.R;
import com.drarevo.eshot.helpers.Fonts;
import com.drarevo.eshot.models.KKActiveBus;
import com.drarevo.eshot.models.KKBusStopInfo;
import com.drarevo.eshot.models.KKPassiveBus;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class BusStopDetailAdapter extends BaseAdapter implements StickyListHeadersAdapter {
	private static LayoutInflater inflater = null;
	
	private KKBusStopInfo busStopInfo;
	private BusStopDetailViewHolder holder = null;
	/**
	 * The row count is fixed at construction. buslist and routelist must keep their sizes
	 * afterwards, because getItem and the header methods read the live sizes.
	 */
	int count;
	private com.androidquery.AQuery query;
	private Context context;
	
	public BusStopDetailAdapter(Context context, KKBusStopInfo busStopInfo) {
		this.context = context;
		this.busStopInfo = busStopInfo;
		
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// An empty buslist adds one slot for the placeholder: 0 buses and 3 routes give a count of
		// 4, while 2 buses and 3 routes give 5.
		if(busStopInfo.buslist.size() == 0) {
			count = busStopInfo.routelist.size() + 1;
		} else {
			count = busStopInfo.buslist.size() + busStopInfo.routelist.size();
		}
	}

	@Override
	public long getHeaderId(int position) {
		  // Returns group 1 for route rows and group 0 for approaching buses and the placeholder.
		  // With 2 buses, position 2 gives 2 >= 2 with a non-empty list, so 1. With no buses,
		  // position 0 fails the second test and stays in group 0, while position 1 gives 1.
		  if (position >= busStopInfo.buslist.size() && (busStopInfo.buslist.size() != 0 || position != 0)) {
		    return 1;
		  } else {
		    return 0;
		  }
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		BusStopHeaderHolder holder;

		  if (convertView == null) {
		    holder = new BusStopHeaderHolder(this);

		    convertView = inflater.inflate(R.layout.list_item_header, parent, false);
		    holder.titleView = (TextView) convertView.findViewById(R.id.header);
		    convertView.setTag(holder);
		  } else {
		    holder = (BusStopHeaderHolder) convertView.getTag();
		  }

		  holder.titleView.setTypeface(Fonts.getSemiBoldFont(context));
		  // This test must match getHeaderId's so that each group shows the header text of its id.
		  if (position >= busStopInfo.buslist.size() && (busStopInfo.buslist.size() != 0 || position != 0)) {
			    holder.titleView.setText(context.getString(R.string.duraktan_gecen_otobusler));
		  } else {
			    holder.titleView.setText(context.getString(R.string.yaklasan_otobusler));
		  }

		  return convertView;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		Object item;
		
		// Route rows start after the buses, or after the placeholder when there are none: with 0
		// buses, position 1 maps to routelist index 0, and with 2 buses, position 2 does. getItem
		// must not be called for the placeholder slot, where the index would be -1.
		if(position < busStopInfo.buslist.size()) {
			item = busStopInfo.buslist.get(position);
		} else {
			item = busStopInfo.routelist.get(position - (busStopInfo.buslist.size() == 0 ? 1 : busStopInfo.buslist.size()));
		}
		
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		View vi = convertView;
		
		try {		
			if(convertView != null) {
				holder = (BusStopDetailViewHolder)convertView.getTag();
			} else {
				vi = inflater.inflate(R.layout.row_busstop_detail, parent, false);
				holder = new BusStopDetailViewHolder(this);
				
				holder.titleView = (TextView)vi.findViewById(R.id.row_title);
				holder.noBusView = (TextView)vi.findViewById(R.id.no_bus);
				holder.routeCodeView = (TextView)vi.findViewById(R.id.txt_bus_no);
				holder.busRouteLayout = (LinearLayout)vi.findViewById(R.id.bus_route);
				holder.timeView = (TextView)vi.findViewById(R.id.txt_time);
				holder.busStopView = (TextView)vi.findViewById(R.id.txt_busstop);
				holder.subtitleView = (TextView)vi.findViewById(R.id.row_subtitle);
				holder.disabledIcon = (ImageView)vi.findViewById(R.id.iv_disabled);
				holder.lineUpView = (RelativeLayout)vi.findViewById(R.id.line_up);
				holder.lineDownView = (RelativeLayout)vi.findViewById(R.id.line_down);	
				holder.rowLayout = (LinearLayout)vi.findViewById(R.id.row);
				holder.lineView = vi.findViewById(R.id.line);
				vi.setTag(holder);
			}
	    } catch (Exception e) {
	    	return vi;
	    }
		
		try {
			query = new com.androidquery.AQuery(context);
			
			// Each branch sets the visibility of rowLayout, noBusView and lineView itself, because
			// a recycled row may last have shown another kind of row.
			if(busStopInfo.buslist.size() == 0 && position == 0) {
				query.id(holder.rowLayout).gone();
				query.id(holder.lineView).gone();
				query.id(holder.noBusView).visible();
			} else if(position < busStopInfo.buslist.size()) { // Yaklasan otobusler
				query.id(holder.rowLayout).visible();
				query.id(holder.noBusView).gone();
				query.id(holder.lineView).visible();
				query.id(holder.busRouteLayout).visible();
				
				// The casts hold only while buslist holds KKActiveBus entries and routelist holds
				// KKPassiveBus entries; otherwise the exception is caught below.
				KKActiveBus bus = (KKActiveBus)getItem(position);
				
				query.id(holder.titleView).gone();
				query.id(holder.routeCodeView).text(bus.display_route_code).typeface(Fonts.getSemiBoldFont(context));
				query.id(holder.busStopView).text(bus.getDuration() + " " + context.getString(R.string.drk)).typeface(Fonts.getSemiBoldFont(context));
				query.id(holder.subtitleView).text(bus.display_name).typeface(Fonts.getSemiBoldFont(context));
				
				// Only the exact string "1" shows the disabled icon; a null value hides it.
				if("1".equals(bus.EngelliMi)) {
					query.id(holder.disabledIcon).visible();
				} else {
					query.id(holder.disabledIcon).invisible();
				}
			} else {
				query.id(holder.lineView).visible();
				query.id(holder.rowLayout).visible();
				query.id(holder.noBusView).gone();
				query.id(holder.busRouteLayout).gone();
				query.id(holder.titleView).gone();
				
				KKPassiveBus bus = (KKPassiveBus)getItem(position);
				
				// A route row shows "code : name" on one line in the black color resource.
				query.id(holder.subtitleView).text(bus.display_route_code + " : " + bus.display_name).typeface(Fonts.getSemiBoldFont(context)).textColor(context.getResources().getColor(R.color.black));
			}
		} catch (Exception e) {
			// a row that fails to bind is still shown
		}
		return vi;
	}
}
