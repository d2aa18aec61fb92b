/*
 * Binds JMBusStop objects to row_list rows, with busstop_name as the title and busstop_id as the
 * subtitle, both in the semibold font. Every count, item and row lookup reads the stops field.
 * BusStopFilter replaces that field with the matches and calls notifyDataSetChanged. The
 * unfiltered list is kept in originalStops, which is copied on the first filter pass. Inflated
 * rows are reused through a BusStopViewHolder held in the view tag, and connector lines are shown
 * or hidden by row position.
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
import com.drarevo.eshot.models.JMBusStop;

import java.util.List;

public class BusStopAdapter extends ArrayAdapter{

	/**
	 * BusStopFilter.publishResults replaces this list wholesale. After a cleared search it refers
	 * to the same list object as originalStops.
	 */
	List<JMBusStop> stops;
	List<JMBusStop> originalStops;
	private static LayoutInflater inflater = null;
	private BusStopViewHolder holder = null;
	private Context context;
	private AQuery query;

	public BusStopAdapter(Context context, int textViewResourceId, List stops)
	{
		super(context, textViewResourceId, stops);
		this.stops = stops;
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public JMBusStop getBusStop(int position)
	{
		return stops.get(position);
	}

	@Override
	public int getCount() 
	{
		return stops.size();
	}

	@Override
	public Object getItem(int position)
	{
		return getBusStop(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is the position, so it points to a different stop once the list is filtered.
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

				holder = new BusStopViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.row_title);
				holder.lineUp = (RelativeLayout) convertView.findViewById(R.id.line_up);
				holder.lineDown = (RelativeLayout) convertView.findViewById(R.id.line_down);
				holder.subtitle = (TextView) convertView.findViewById(R.id.row_subtitle);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon_selected);

				convertView.setTag(holder);   

			}
			else
				holder = (BusStopViewHolder) convertView.getTag();

			query = new AQuery(context);

			// Both connectors are set on every path, so a reused row keeps nothing from its last
			// position. With one stop both are hidden, row 0 hides the upper line and the last row
			// hides the lower one.
			if(stops.size() == 1)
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
				if(position == stops.size()-1)
				{
					query.id(holder.lineUp).visible();
					query.id(holder.lineDown).invisible();
				}
				if(position == stops.size()-1 || position == 0)
				{

				}
				else
				{
					query.id(holder.lineUp).visible();
					query.id(holder.lineDown).visible();
				}
			}

			query.id(holder.title).text(stops.get(position).busstop_name).typeface(Fonts.getSemiBoldFont(context));
			query.id(holder.subtitle).text(stops.get(position).busstop_id).typeface(Fonts.getSemiBoldFont(context));
		}
		catch(Exception e)
		{


		}

		return convertView;
	}


	@Override
	public android.widget.Filter getFilter()
	{
		return new BusStopFilter(this);
	}
}
