/*
 * Binds a list of ESBus objects to row_list rows and draws connector lines between the rows. Each
 * bus is shown as its HatNo and HatAdi joined by " : ". Rows are drawn from the buses field, which
 * BusFilter swaps for a filtered list before calling notifyDataSetChanged. The first filter pass
 * copies the starting list into originalBuses, so later searches run against the full set. getView
 * reuses inflated rows through a BusViewHolder stored in the view tag.
 */
package com.drarevo.eshot.listing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.drarevo.eshot.R;
import com.drarevo.eshot.helpers.Fonts;
import com.drarevo.eshot.models.ESBus;

import java.util.List;

public class BusAdapter extends ArrayAdapter{

	/**
	 * These are the rows currently shown. getCount, getItem and getView all read this list rather
	 * than ArrayAdapter's own copy, so replacing it changes what is drawn.
	 */
	List<ESBus> buses;
	List<ESBus> originalBuses;
	/**
	 * This field is static, so each constructor call replaces the one inflater shared by all
	 * instances.
	 */
	private static LayoutInflater inflater = null;
	private BusViewHolder holder = null;
	private Context context;
	private AQuery query;

	public BusAdapter(Context context, int textViewResourceId, List buses)
	{
		super(context, textViewResourceId, buses);
		this.buses = buses;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public ESBus getBus(int position)
	{
		return buses.get(position);
	}

	@Override
	public int getCount() 
	{
		return buses.size();
	}

	@Override
	public Object getItem(int position)
	{
		return getBus(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{   
		try
		{	
			if (convertView == null)
			{  
				convertView = inflater.inflate(R.layout.row_list, null);

				holder = new BusViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.row_title);
				holder.lineUp = (RelativeLayout) convertView.findViewById(R.id.line_up);
				holder.lineDown = (RelativeLayout) convertView.findViewById(R.id.line_down);
				holder.subtitle = (TextView) convertView.findViewById(R.id.row_subtitle);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon_selected);

				convertView.setTag(holder);   

			}
			else
				holder = (BusViewHolder) convertView.getTag();

			query = new AQuery(context);

			// Worked example with three buses: row 0 hides lineUp, row 2 hides lineDown, and row 1
			// shows both. With two buses, each row hits only one of the first two branches.
			if(buses.size() == 1)
			{
				query.id(holder.lineUp).invisible();
				query.id(holder.lineDown).invisible();
			}
			else
			{
				if(position == 0)
				{
					query.id(holder.lineUp).invisible();
					query.id(holder.lineDown).visible();
				}
				if(position == buses.size()-1)
				{
					query.id(holder.lineUp).visible();
					query.id(holder.lineDown).invisible();
				}
				if(position == buses.size()-1 || position == 0)
				{

				}
				else
				{
					query.id(holder.lineUp).visible();
					query.id(holder.lineDown).visible();
				}
			}

			if(buses.get(position).isFavorite)
				query.id(holder.icon).image(R.drawable.icon_bus_red);
			else
				query.id(holder.icon).image(R.drawable.icon_bus_blue);
			query.id(holder.title).text(buses.get(position).HatNo + " : " +buses.get(position).HatAdi).typeface(Fonts.getSemiBoldFont(context));
			query.id(holder.subtitle).gone();
		}
		catch(Exception e)
		{


		}

		return convertView;
	}


	@Override
	public android.widget.Filter getFilter()
	{
		return new BusFilter(this);
	}
}
