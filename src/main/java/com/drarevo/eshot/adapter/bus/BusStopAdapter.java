/*
 * Shows a plain list of ESBusStop entries as route rows, with the title and busstop_id in each
 * row. The connector lines are hidden at the ends of the route. Each row's views are looked up
 * once and kept in a BusStopViewHolder tag. Text, fonts and line visibility are rebound on every
 * call, so recycled rows carry no old state.
 */
package com.drarevo.eshot.adapter.bus;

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
import com.drarevo.eshot.models.businfo.ESBusStop;

import java.util.ArrayList;

public class BusStopAdapter extends BaseAdapter {

	private ArrayList<ESBusStop> stops;
	private Context context;
	private BusStopViewHolder holder = null;
	private AQuery queryHelper;
	/**
	 * Static and shared by every instance; each constructor overwrites it with the inflater from
	 * its own context.
	 */
	private static LayoutInflater inflater = null;

	public BusStopAdapter(Context context, ArrayList<ESBusStop> stops) {
		this.context = context;
		this.stops = stops;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Indexes stops directly; an out-of-range position throws.
	 */
	public ESBusStop getStop(int pos) {
		return this.stops.get(pos);
	}

	@Override
	public int getCount() {
		return stops.size();
	}

	@Override
	public Object getItem(int pos) {
		return getStop(pos);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		try {

			// A recycled row already holds its holder; a new one is inflated without being
			// attached, and its views are looked up once.
			if (convertView != null) {
				holder = (BusStopViewHolder) convertView.getTag();
				vi = convertView;
			} else {
				vi = inflater.inflate(R.layout.row_list, parent, false);
				holder = new BusStopViewHolder(this);

				holder.icon = (ImageView) vi.findViewById(R.id.icon_selected);
				holder.busIcon = (ImageView) vi.findViewById(R.id.icon_selected_bus);
				holder.title = (TextView) vi.findViewById(R.id.row_title);
				holder.subtitle = (TextView) vi.findViewById(R.id.row_subtitle);
				holder.lineUp = (RelativeLayout) vi.findViewById(R.id.line_up);
				holder.lineDown = (RelativeLayout) vi.findViewById(R.id.line_down);

				vi.setTag(holder);

			}

			queryHelper = new AQuery(this.context);

			// the connecting line is hidden above the first stop and below the last one
			if (this.getCount() == 1) {
				queryHelper.id(holder.lineUp).invisible();
				queryHelper.id(holder.lineDown).invisible();
			} else {
				// Each position matches only one of the three checks. With 3 stops, 0 hides the
				// upper line, 2 hides the lower line, and 1 shows both.
				if (position == 0) {
					queryHelper.id(holder.lineUp).invisible();
					queryHelper.id(holder.lineDown).visible();
				}
				if (position == this.getCount() - 1) {
					queryHelper.id(holder.lineUp).visible();
					queryHelper.id(holder.lineDown).invisible();
				}
				if (position != this.getCount() - 1 && position != 0) {
					queryHelper.id(holder.lineUp).visible();
					queryHelper.id(holder.lineDown).visible();
				}
			}

			// icon and busIcon are cached but never touched here, so they keep whatever visibility
			// the row_list layout gives them.
			queryHelper.id(holder.title).text(stops.get(position).title).typeface(Fonts.getSemiBoldFont(this.context));
			queryHelper.id(holder.subtitle).text(stops.get(position).busstop_id)
					.typeface(Fonts.getSemiBoldFont(this.context));
		} catch (Exception e) {
			// a row that fails to bind is returned as far as it got
		}

		return vi;
	}
}
