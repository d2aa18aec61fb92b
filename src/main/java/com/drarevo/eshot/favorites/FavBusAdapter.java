/*
 * Supplies ListView rows for a list of ESFavBus entries, each built from the row_list layout.
 * getView either reuses a recycled row and the FavBusHolder stored in its tag, or inflates a new
 * row and attaches a fresh holder to it. It then shows or hides the lineUp and lineDown connectors
 * according to the row's position, and writes "bus_id : title" into the title. The holder and
 * query fields are overwritten on every getView call, so they only ever hold the state of the most
 * recently bound row.
 */
package com.drarevo.eshot.favorites;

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
import com.drarevo.eshot.models.ESFavBus;

import java.util.ArrayList;

public class FavBusAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Static, so all instances share one inflater, and each constructor call replaces it with one
	 * from its own context.
	 */
	private static LayoutInflater inflater = null;
	private ArrayList<ESFavBus> buses;
	private FavBusHolder holder = null;

	private AQuery query ;

	public FavBusAdapter(Context context, ArrayList<ESFavBus> buses) {
		this.context = context ;
		this.buses = buses ;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public ESFavBus getBus (int index) {
		return this.buses.get(index);
	}
	
	@Override
	public int getCount() {
		return this.buses.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getBus(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so an item's id changes when entries are inserted or removed
		// before it.
		return position;
	}
	
	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView;
        try {
			if (convertView != null) { 
				// A tag that is not a FavBusHolder throws ClassCastException, which the outer
				// catch turns into returning convertView unfilled.
				holder = (FavBusHolder) convertView.getTag();
				rowView = convertView ; 
			} else { rowView = inflater.inflate (R.layout.row_list, null); 
				try {
					holder = new FavBusHolder (this);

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
			query = new AQuery(context);

			// A single bus hides both connectors. With three buses, position 0 hides lineUp,
			// position 2 hides lineDown, and position 1 shows both.
			if (buses.size() == 1) { //is this the only element?  - no up-in view and down-in view
				query.id(holder.lineUp).invisible();
				query.id(holder.lineDown).invisible();
			} else {

				if (position == 0)  { //check if is first and set up-in view
					query.id(holder.lineUp).invisible();
					query.id(holder.lineDown).visible();
				}
				if (position == buses.size() - 1)  { //check if last and set down-in view
					query.id(holder.lineUp).visible();
					query.id(holder.lineDown).invisible();
				}
				if ((position != buses.size() - 1) && (position != 0))  { //other items get both up-in view and down-in view set
					query.id(holder.lineUp).visible();
					query.id(holder.lineDown).visible();
				}

			}
			

			query.id(holder.title).text(buses.get(position).bus_id + " : " + buses.get(position).title).typeface(Fonts.getSemiBoldFont(context));
			// Gone rather than invisible, so the empty subtitle takes no space in the row.
			query.id(holder.subtitle).gone();
		} catch (Exception e) {
			// the row is still returned even if it could not be filled completely
		}
        
		return rowView;
	}

}
