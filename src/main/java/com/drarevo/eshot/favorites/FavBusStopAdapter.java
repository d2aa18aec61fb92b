/*
 * Supplies ListView rows for a list of ESFavBusStop entries in the row_list layout, writing the
 * stop title and busstop_id. getView reuses a recycled row with its FavBusStopHolder tag, or
 * inflates a new row and tags it with a new holder. It then sets the connector lines by position
 * and fills both texts. Exceptions during binding are swallowed, so a row may come back partly
 * filled. The holder and query fields are replaced on each call.
 */
package com.drarevo.eshot.favorites;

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
import com.drarevo.eshot.models.ESFavBusStop;

import java.util.ArrayList;

public class FavBusStopAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Shared by all instances; every new adapter overwrites it with the inflater of its own
	 * context.
	 */
	private static LayoutInflater inflater = null;
	private ArrayList<ESFavBusStop> stops;
	private FavBusStopHolder holder = null;

	private AQuery query ;

	public FavBusStopAdapter(Context context, ArrayList<ESFavBusStop> stops) {
		this.context = context ;
		this.stops = stops ;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public ESFavBusStop getStop (int index) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView;
        try {
			if (convertView != null) { 
				// A tag of another type makes the cast throw, and the outer catch then returns
				// convertView without binding.
				holder = (FavBusStopHolder) convertView.getTag();
				rowView = convertView ; 
			} else { rowView = inflater.inflate (R.layout.row_list, null); 
				try {
					holder = new FavBusStopHolder (this);

					holder.title = (TextView) rowView.findViewById(R.id.row_title);
	                holder.lineUp = (RelativeLayout) rowView.findViewById(R.id.line_up);
	                holder.lineDown = (RelativeLayout) rowView.findViewById(R.id.line_down);
					holder.subtitle = (TextView) rowView.findViewById(R.id.row_subtitle);
	                holder.selectedIcon = (ImageView) rowView.findViewById(R.id.icon_selected);
	                
					rowView.setTag(this.holder);
				} catch (Exception e) {
					return rowView ;
				}
			}
		} catch (Exception e) {
            return convertView ;
        } 

		try {
			// A new AQuery is built on every call. With four stops, position 0 hides lineUp,
			// position 3 hides lineDown, and positions 1 and 2 show both. A single stop hides
			// both.
			query = new AQuery(context);

			//is this the only element?  - no up-in view and down-in view
			if (stops.size() == 1) {
				query.id(holder.lineUp).invisible();
				query.id(holder.lineDown).invisible();
			} else {

				//check if is first and set up-in view
				if (position == 0)  {
					query.id(holder.lineUp).invisible();
					query.id(holder.lineDown).visible();
				}
				//check if last and set down-in view
				if (position == stops.size() - 1)  {
					query.id(holder.lineUp).visible();
					query.id(holder.lineDown).invisible();
				}
				//other items get both up-in view and down-in view set
				if ((position != stops.size() - 1) && (position != 0))  {
					query.id(holder.lineUp).visible();
					query.id(holder.lineDown).visible();
				}

			}
			query.id(holder.title).text(stops.get(position).title).typeface(Fonts.getSemiBoldFont(context));
			// Unlike FavBusAdapter, the subtitle is shown here and carries the stop id.
			query.id(holder.subtitle).text(stops.get(position).busstop_id).typeface(Fonts.getSemiBoldFont(context));
		} catch (Exception e) {
			// the row is still returned even if it could not be filled completely
		}
        
		return rowView;
	}

}
