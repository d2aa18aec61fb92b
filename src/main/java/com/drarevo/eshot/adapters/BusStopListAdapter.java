/*
 * Turns a list of JMBusStop into rows that draw a vertical route. Each row shows the stop name and
 * id, a red icon for favourites and a blue one otherwise, and connector lines above and below.
 * getView reuses inflated rows through a ViewHolder kept as the view tag, and it sets every view
 * on each call so a recycled row carries nothing from its earlier stop.
 */
package com.drarevo.eshot.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.drarevo.eshot.R;
import com.drarevo.eshot.helpers.Fonts;
import com.drarevo.eshot.models.JMBusStop;

import java.util.ArrayList;

public class BusStopListAdapter extends BaseAdapter {
	private ArrayList<JMBusStop> busStops = null;
	private AQuery query;
	private Context context = null;
	/**
	 * Static, so it is shared by all instances and replaced by each constructor call.
	 */
	private static LayoutInflater inflater = null;
	/**
	 * A single field reused for whichever row getView is binding, not one holder per adapter.
	 */
	private ViewHolder holder = null;

	public BusStopListAdapter(Context context, ArrayList<JMBusStop> busstops) {
		this.context = context;
		// The list is kept by reference, with no copy.
		this.busStops = busstops;
		BusStopListAdapter.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public JMBusStop getBusStop(int pos) {
		return busStops.get(pos);
	}

	@Override
	public int getCount() {
		return busStops.size();
	}

	@Override
	public Object getItem(int position) {
		return getBusStop(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		try {
			if (convertView == null) {
				try {
					vi = BusStopListAdapter.inflater.inflate(R.layout.row_list, null);
					holder = new ViewHolder(this);
					holder.title = (TextView) vi.findViewById(R.id.row_title);
					holder.lineUp = (RelativeLayout) vi.findViewById(R.id.line_up);
					holder.lineDown = (RelativeLayout) vi.findViewById(R.id.line_down);
					holder.subtitle = (TextView) vi.findViewById(R.id.row_subtitle);
					holder.icon = (ImageView) vi.findViewById(R.id.icon_selected);
					vi.setTag(holder);
				}
				catch (Exception ex) {
					return vi;
				}
			}
			else {
				holder = (ViewHolder) vi.getTag();
			}

			// A new AQuery is created on every call.
			query = new AQuery(context);

			// The connecting line is hidden above the first stop and below the last one
			if(busStops.size() == 1) {
				query.id(holder.lineUp).invisible();
				query.id(holder.lineDown).invisible();
			} else {
				// With 3 stops, position 0 shows only the lower line, position 2 only the upper
				// line, and position 1 both lines.
				if(position == 0) {
					query.id(holder.lineUp).invisible();
					query.id(holder.lineDown).visible();
				}
				if(position == busStops.size() - 1) {
					query.id(holder.lineUp).visible();
					query.id(holder.lineDown).invisible();
				}
				if(position != busStops.size() - 1 && position != 0) {
					query.id(holder.lineUp).visible();
					query.id(holder.lineDown).visible();
				}
			}

			// Favourites get the red icon; every other stop gets the blue one.
			if(busStops.get(position).isFavorite)
				query.id(holder.icon).image(R.drawable.icon_bus_red);
			else 
				query.id(holder.icon).image(R.drawable.icon_bus_blue);
			query.id(holder.title).text(busStops.get(position).busstop_name).typeface(Fonts.getSemiBoldFont(this.context));
			query.id(holder.subtitle).text(busStops.get(position).busstop_id).typeface(Fonts.getSemiBoldFont(this.context));
		}catch(Exception e){

		}
		return vi;
	}
}
