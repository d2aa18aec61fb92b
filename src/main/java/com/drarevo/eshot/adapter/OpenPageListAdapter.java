/*
 * Lists four fixed page titles for choosing the page to open, and marks the chosen one with a done
 * icon. The titles are read from string resources once, in the constructor. getView recycles or
 * inflates row_open_page and compares each position with the choice stored in UserData.
 */
package com.drarevo.eshot.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarevo.eshot.R;
import com.drarevo.eshot.helpers.Fonts;
import com.drarevo.eshot.models.user.UserData;

import java.util.ArrayList;

public class OpenPageListAdapter extends BaseAdapter {
	private static LayoutInflater inflater = null;
	
	private ArrayList<String> pageTitles;
	private OpenPageViewHolder holder = null;
	private com.androidquery.AQuery query;
	private Context context;
	/**
	 * Created once per adapter from the constructor's context.
	 */
	private UserData userData;
	
	public OpenPageListAdapter(Context context) {
		this.context = context;
		
		userData = new UserData(context);
		
		// Positions 0 to 3 are the values compared with getOpenPage, so this order ties each title
		// to its stored index.
		pageTitles = new ArrayList<String>();
		pageTitles.add(0, context.getString(R.string.favorilerim));
		pageTitles.add(1, context.getString(R.string.akilli_kart));
		pageTitles.add(2, context.getString(R.string.yakinimdakiler));
		pageTitles.add(3, context.getString(R.string.fazlasi));
		
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public String getPageTitle(int position) {
		return pageTitles.get(position);
	}

	@Override
	public int getCount() {
		return pageTitles.size();
	}

	@Override
	public Object getItem(int position) {
		return getPageTitle(position);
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
				holder = (OpenPageViewHolder)convertView.getTag();
			} else {
				vi = inflater.inflate(R.layout.row_open_page, parent, false);
				holder = new OpenPageViewHolder(this);
				
				holder.titleView = (TextView)vi.findViewById(R.id.row_title);
				holder.doneIcon = (ImageView)vi.findViewById(R.id.done);
				vi.setTag(holder);
			}
	    } catch (Exception e) {
	    	return vi;
	    }
		
		try {
			query = new com.androidquery.AQuery(context);	
			
			// The stored choice is a decimal string compared with the position. A stored "2" ticks
			// the row at position 2, the yakinimdakiler title, and hides the icon on the other
			// rows. The value is read again on each bind.
			if(userData.getOpenPage().equals("" + position)) {
				query.id(holder.doneIcon).visible();
			} else {
				query.id(holder.doneIcon).invisible();
			}
			query.id(holder.titleView).text(pageTitles.get(position)).typeface(Fonts.getSemiBoldFont(context));
		} catch (Exception e) {
			// a row that fails to bind is still shown
		}
		return vi;
	}

}
