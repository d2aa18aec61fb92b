/*
 * Feeds a list view one row per ESAdressSearch in the list given to the constructor, showing each
 * entry's Name as a semi-bold title. getView either reuses a recycled row through the
 * AddressSearchViewHolder kept in its tag or inflates row_search_address and caches its title
 * view. It then binds the text through a new AQuery.
 */
package com.drarevo.eshot.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarevo.eshot.R;
import com.drarevo.eshot.helpers.Fonts;
import com.drarevo.eshot.models.ESAdressSearch;

import java.util.ArrayList;

public class AddressSearchAdapter extends BaseAdapter {
	/**
	 * Static, so every instance shares it, and each constructor call replaces it with the inflater
	 * from that call's context.
	 */
	private static LayoutInflater inflater = null;
	
	private ArrayList<ESAdressSearch> addresses;
	/**
	 * Holds the holder of the row most recently passed through getView, and every call overwrites
	 * it.
	 */
	private AddressSearchViewHolder holder = null;
	private com.androidquery.AQuery query;
	private Context context;
	
	public AddressSearchAdapter(Context context, ArrayList<ESAdressSearch> addresses) {
		this.context = context;
		this.addresses = addresses;
		
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public ESAdressSearch getAddress(int position) {
		return addresses.get(position);
	}

	@Override
	public int getCount() {
		return addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return getAddress(position);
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
				holder = (AddressSearchViewHolder)convertView.getTag();
			} else {
				vi = inflater.inflate(R.layout.row_search_address, null);
				holder = new AddressSearchViewHolder(this);
				
				holder.titleView = (TextView)vi.findViewById(R.id.row_title);
				vi.setTag(holder);
			}
	    } catch (Exception e) {
	    	// If fetching or building the holder throws, the view is returned unbound, exactly as
	    	// it was passed in.
	    	return vi;
	    }
		
		try {
			query = new com.androidquery.AQuery(context);

			query.id(holder.titleView).text(addresses.get(position).Name).typeface(Fonts.getSemiBoldFont(context));
		} catch (Exception e) {
			// a row that fails to bind is still shown
		}
		return vi;
	}

}
