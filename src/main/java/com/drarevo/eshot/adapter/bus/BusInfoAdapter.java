/*
 * Lists the stops of one ESBusInfo as a vertical route, one row per entry of busstop_list. Each
 * row shows the stop title and id, plus connector lines above and below it. A row shows the bus
 * icon instead of the plain marker when a livebus entry has a matching DurakId. Rows are inflated
 * once and their views cached in a BusInfoViewHolder tag, and all views are rebound on every call.
 */
package com.drarevo.eshot.adapter.bus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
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
import com.drarevo.eshot.models.businfo.ESBusInfo;
import com.drarevo.eshot.models.businfo.ESBusStop;

public class BusInfoAdapter extends BaseAdapter {

	private ESBusInfo busInfo;
	private Context context;
	private BusInfoViewHolder holder = null;
	private AQuery queryHelper;
	private static LayoutInflater inflater = null;

	public BusInfoAdapter(Context context, ESBusInfo busInfo) {
		this.context = context;
		this.busInfo = busInfo;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Scans livebus linearly and stops at the first entry whose DurakId equals the given stop id;
	 * an empty livebus gives false.
	 */
	private boolean isLiveBusStop(String stop) {
		boolean isLive = false;

		for (int i = 0; i < this.busInfo.livebus.size(); i++) {
			if (this.busInfo.livebus.get(i).DurakId.equals(stop)) {
				isLive = true;
				break;
			}
		}

		return isLive;
	}

	/**
	 * Reads busstop_list directly, so an out-of-range position throws IndexOutOfBoundsException.
	 */
	public ESBusStop getBusStop(int pos) {
		return this.busInfo.busstop_list.get(pos);
	}

	@Override
	public int getCount() {
		return this.busInfo.busstop_list.size();
	}

	@Override
	public Object getItem(int pos) {
		return getBusStop(pos);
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

			if (convertView != null) {
				holder = (BusInfoViewHolder) convertView.getTag();
				vi = convertView;
			} else {
				vi = inflater.inflate(R.layout.row_list, parent, false);
				holder = new BusInfoViewHolder(this);

				holder.selectedIcon = (ImageView) vi
						.findViewById(R.id.icon_selected);
				holder.selectedBusIcon = (ImageView) vi
						.findViewById(R.id.icon_selected_bus);
				holder.title = (TextView) vi.findViewById(R.id.row_title);
				holder.subtitle = (TextView) vi.findViewById(R.id.row_subtitle);
				holder.lineUp = (RelativeLayout) vi.findViewById(R.id.line_up);
				holder.lineDown = (RelativeLayout) vi
						.findViewById(R.id.line_down);

				vi.setTag(holder);

			}

			queryHelper = new AQuery(this.context);

			// the connecting line is hidden above the first stop and below the last one
			if (this.getCount() == 1) {
				queryHelper.id(holder.lineUp).invisible();
				queryHelper.id(holder.lineDown).invisible();
			} else {
				// The three checks are independent, so each middle position matches only the
				// third. With 5 stops, position 0 hides the upper line, position 4 hides the lower
				// line, and positions 1 to 3 show both. With 2 stops, each row matches exactly one
				// end check.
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
			queryHelper
					.id(holder.subtitle)
					.text(busInfo.busstop_list.get(position).busstop_id)
					.typeface(Fonts.getSemiBoldFont(this.context));

			queryHelper
					.id(holder.title)
					.text(busInfo.busstop_list.get(position).title)
					.typeface(Fonts.getSemiBoldFont(this.context));

			// Exactly one of the two icons stays visible; gone frees its space, so the other icon
			// takes the marker slot.
			if (isLiveBusStop(this.busInfo.busstop_list.get(position).busstop_id)) {
				queryHelper.id(holder.selectedIcon).gone();
				queryHelper.id(holder.selectedBusIcon).visible();
			} else {
				queryHelper.id(holder.selectedIcon).visible();
				queryHelper.id(holder.selectedBusIcon).gone();
			}
		} catch (Exception e) {
			// Appending an empty string turns a null message into the text "null" before it is
			// logged.
			Log.d("Exception", e.getMessage() + "");
		}

		return vi;
	}
}
