/*
 * Lists ESPlaces entries by places_name in the shared row_list layout, with connector lines
 * between rows and the subtitle hidden. getView recycles or inflates a row through a
 * PlacesViewHolder. It then binds the title with AQuery in a semi-bold face.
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
import com.drarevo.eshot.models.ESPlaces;

import java.util.ArrayList;

public class PlacesAdapter extends BaseAdapter {
	/**
	 * Static and shared by every instance; each constructor call replaces it with the inflater
	 * from its own context.
	 */
	private static LayoutInflater inflater = null;
	
	private ArrayList<ESPlaces> places;
	/**
	 * Holds the holder of the row most recently passed through getView, and every call overwrites
	 * it.
	 */
	private PlacesViewHolder holder = null;
	private com.androidquery.AQuery query;
	private Context context;
	
	public PlacesAdapter(Context context, ArrayList<ESPlaces> places) {
		this.context = context;
		this.places = places;
		
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public ESPlaces getPlace(int position) {
		return places.get(position);
	}

	@Override
	public int getCount() {
		return places.size();
	}

	@Override
	public Object getItem(int position) {
		return getPlace(position);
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
				holder = (PlacesViewHolder)convertView.getTag();
			} else {
				vi = inflater.inflate(R.layout.row_list, null);
				holder = new PlacesViewHolder(this);
				
				holder.titleView = (TextView)vi.findViewById(R.id.row_title);
				holder.lineUp = (RelativeLayout)vi.findViewById(R.id.line_up);
				holder.lineDown = (RelativeLayout)vi.findViewById(R.id.line_down);
				holder.subtitleView = (TextView)vi.findViewById(R.id.row_subtitle);
				holder.selectedIcon = (ImageView)vi.findViewById(R.id.icon_selected);
				vi.setTag(holder);
			}
	    } catch (Exception e) {
	    	// If fetching or building the holder throws, the view is returned unbound, exactly as
	    	// it was passed in.
	    	return vi;
	    }
		
		try {
			query = new com.androidquery.AQuery(context);
			
			// A single place hides both lines. With three places, position 0 keeps only the lower
			// line, position 2 only the upper one, and position 1 both. Every path sets both lines
			// because recycled rows keep their old visibility.
			if(places.size() == 1) {
				query.id(holder.lineUp).invisible();
				query.id(holder.lineDown).invisible();
			} else {
				if(position == 0) { // Ilk Liste
					query.id(holder.lineUp).invisible();
					query.id(holder.lineDown).visible();
				}
				if(position == places.size() - 1) { // Son Liste
					query.id(holder.lineUp).visible();
					query.id(holder.lineDown).invisible();
				}
				if(position != places.size() - 1 && position != 0) { // Ilk ve Son Liste Disindaki Satirlar
					query.id(holder.lineUp).visible();
					query.id(holder.lineDown).visible();
				}			
			}
			query.id(holder.titleView).text(places.get(position).places_name).typeface(Fonts.getSemiBoldFont(context));
			query.id(holder.subtitleView).gone();
		} catch (Exception e) {
			// a row that fails to bind is still shown
		}
		return vi;
	}

}
