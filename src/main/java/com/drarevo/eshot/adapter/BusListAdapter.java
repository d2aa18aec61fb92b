/*
 * Lists ESBus entries as rows whose title is the route number and name, with a bus icon that is
 * red for favorites and blue otherwise. getView recycles or inflates row_list through a
 * BusListViewHolder. It then sets the upper and lower connector lines so they join neighbouring
 * rows but stop at the list's ends, and hides the subtitle.
 */
package com.drarevo.eshot.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevo.eshot.R;
import com.drarevo.eshot.helpers.Fonts;
import com.drarevo.eshot.models.ESBus;

import java.util.ArrayList;

public class BusListAdapter extends BaseAdapter {
	/**
	 * Static and shared by every instance; each constructor call replaces it with the inflater
	 * from its own context.
	 */
	private static LayoutInflater inflater = null;
	
	private ArrayList<ESBus> buses;
	private BusListViewHolder holder = null;
	private com.androidquery.AQuery query;
	private Context context;
	
	public BusListAdapter(Context context, ArrayList<ESBus> buses) {
		this.context = context;
		this.buses = buses;
		
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public ESBus getBus(int position) {
		return buses.get(position);
	}

	@Override
	public int getCount() {
		return buses.size();
	}

	@Override
	public Object getItem(int position) {
		return getBus(position);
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
				holder = (BusListViewHolder)convertView.getTag();
			} else {
				vi = inflater.inflate(R.layout.row_list, null);
				holder = new BusListViewHolder(this);
				
				holder.titleView = (TextView)vi.findViewById(R.id.row_title);
				holder.lineUp = (RelativeLayout)vi.findViewById(R.id.line_up);
				holder.lineDown = (RelativeLayout)vi.findViewById(R.id.line_down);
				holder.subtitleView = (TextView)vi.findViewById(R.id.row_subtitle);
				holder.selectedIcon = (ImageView)vi.findViewById(R.id.icon_selected);
				vi.setTag(holder);
			}
	    } catch (Exception e) {
	    	return vi;
	    }
		
		try {
			query = new com.androidquery.AQuery(context);
			
			// Connector visibility depends on position and list size. A single row hides both
			// lines. With three rows, position 0 shows only the lower line, position 2 only the
			// upper one, and position 1 both. Every path sets both lines because a recycled row
			// keeps the state of the row it last showed.
			if(buses.size() == 1) {
				query.id(holder.lineUp).invisible();
				query.id(holder.lineDown).invisible();
			} else {
				if(position == 0) { // Ilk Liste
					query.id(holder.lineUp).invisible();
					query.id(holder.lineDown).visible();
				}
				if(position == buses.size() - 1) { // Son Liste
					query.id(holder.lineUp).visible();
					query.id(holder.lineDown).invisible();
				}
				if(position != buses.size() - 1 && position != 0) { // Ilk ve Son Liste Disindaki Satirlar
					query.id(holder.lineUp).visible();
					query.id(holder.lineDown).visible();
				}			
			}
			// The icon is set in both branches for the same recycling reason.
			if(buses.get(position).isFavorite) {
				query.id(holder.selectedIcon).image(R.drawable.icon_bus_red);
			} else {
				query.id(holder.selectedIcon).image(R.drawable.icon_bus_blue);
			}
			query.id(holder.titleView).text(buses.get(position).HatNo + " : " + buses.get(position).HatAdi).typeface(Fonts.getSemiBoldFont(context));
			// row_list is also inflated by PlacesAdapter; here its subtitle is hidden.
			query.id(holder.subtitleView).gone();
		} catch (Exception e) {
			// a row that fails to bind is still shown
		}
		return vi;
	}

}
