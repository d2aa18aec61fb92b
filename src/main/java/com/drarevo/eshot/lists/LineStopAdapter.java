package com.drarevo.eshot.lists;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.drarevo.eshot.R;
import com.drarevo.eshot.helpers.Fonts;
import com.drarevo.eshot.models.ESLineStop;

import java.util.ArrayList;

/**
 * Lists the stops of a line, drawing connector segments that join at each stop.
 */
public class LineStopAdapter extends BaseAdapter {

	private Context context;
	private static LayoutInflater inflater = null;
	private ArrayList<ESLineStop> stops;
	private LineStopHolder holder = null;

	private AQuery query ;

	public LineStopAdapter(Context context, ArrayList<ESLineStop> stops) {
		this.context = context ;
		this.stops = stops ;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Throws IndexOutOfBoundsException outside 0..getCount()-1.
	 */
	public ESLineStop getStop (int index) {
		return this.stops.get(index);
	}

	@Override
	public int getCount() {
		return this.stops.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getStop(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions and change if the list changes.
		return position;
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView;
		try {
			if (convertView != null) { // reuse the recycled row
				holder = (LineStopHolder) convertView.getTag();
				rowView = convertView ;
			} else { rowView = inflater.inflate (R.layout.row_miv, parent, false); // you need to specify the parent to get the value of root param correctly
				try {
					holder = new LineStopHolder (this);
					holder.lineUp = (RelativeLayout) rowView.findViewById(R.id.line_up);
					holder.lineDown = (RelativeLayout) rowView.findViewById(R.id.line_down);
					holder.title = (TextView) rowView.findViewById(R.id.row_title);

					rowView.setTag(this.holder);
				} catch (Exception e) {
					return rowView ;
				}
			}
		} catch (Exception e) {
			// Any inflation failure returns the recycled view, possibly null.
			return convertView ;
		} 

		try {
			query = new AQuery(context);

			// Only one stop: both connector segments hidden.
			if (stops.size() == 1) { //is this the only element?  - no up-in view and down-in view
				query.id(holder.lineUp).invisible();
				query.id(holder.lineDown).invisible();
			} else {

				if (position == 0)  { //check if is first and set up-in view
					query.id(holder.lineUp).invisible();
					query.id(holder.lineDown).visible();
				}
				// Checked after the first-row case so a two-item list still gets distinct ends.
				if (position == stops.size() - 1)  { //check if last and set down-in view
					query.id(holder.lineUp).visible();
					query.id(holder.lineDown).invisible();
				}
				if ((position != stops.size() - 1) && (position != 0))  { //other items get both up-in view and down-in view set
					query.id(holder.lineUp).visible();
					query.id(holder.lineDown).visible();
				}

			}


			// Shows the stop's Adi field in the semibold font.
			query.id(holder.title).text(stops.get(position).Adi).typeface(Fonts.getSemiBoldFont(context));
		} catch (Exception e) {
			// the row is still returned even if it could not be filled completely
		}

		return rowView;
	}

}
