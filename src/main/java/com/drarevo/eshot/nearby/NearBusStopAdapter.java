/*
 * Shows ESNearBusStop entries in row_list rows, both lines in the semibold font. Each row is
 * titled with busstop_id and busstop_name joined by " - " and subtitled with its distance field.
 * The list is fixed at construction and read directly by getCount, getItem and getView, with no
 * filtering. Inflated rows are reused through a NearBusStopViewHolder kept in the view tag. The
 * icon view is never changed here.
 */
package com.drarevo.eshot.nearby;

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
import com.drarevo.eshot.models.ESNearBusStop;

import java.util.ArrayList;

public class NearBusStopAdapter extends BaseAdapter{

	private ArrayList<ESNearBusStop> items;
	/**
	 * This field is static and reassigned by each constructor, so all instances share the last
	 * inflater obtained.
	 */
	private static LayoutInflater inflater = null;
	/**
	 * This is only a scratch slot for the row being bound, and it is reassigned on every getView
	 * call.
	 */
	private NearBusStopViewHolder holder = null;
	private Context context;
	private AQuery query;

	public NearBusStopAdapter(Context context, ArrayList<ESNearBusStop> items)
	{
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public ESNearBusStop getBusStop(int position)
	{
		return items.get(position);
	}

	@Override
	public int getCount() 
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return getBusStop(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Positions double as ids, so ids stay stable only while items is unchanged.
		return position;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{   
		try
		{	
			// A null convertView means no recycled row is on offer, so a new one is inflated and
			// its views are looked up once. Otherwise the holder from the tag avoids repeated
			// findViewById calls.
			if (convertView == null)
			{  
				convertView = inflater.inflate(R.layout.row_list, null);
				
				holder = new NearBusStopViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.row_title);
				holder.lineUp = (RelativeLayout) convertView.findViewById(R.id.line_up);
				holder.lineDown = (RelativeLayout) convertView.findViewById(R.id.line_down);
				holder.subtitle = (TextView) convertView.findViewById(R.id.row_subtitle);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon_selected);
	
				convertView.setTag(holder);   
			}
			else
				holder = (NearBusStopViewHolder) convertView.getTag();

			query = new AQuery(context);

			// Each branch sets both lineUp and lineDown, so a recycled row never keeps the
			// connector state of the row it last showed. With one item both get invisible(); the
			// first row gets invisible() above, the last row gets invisible() below, and middle rows
			// get visible() on both.
			if(items.size() == 1)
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
				if(position == items.size()-1)
				{
					query.id(holder.lineUp).visible();
					query.id(holder.lineDown).invisible();
				}
				if(position == items.size()-1 || position == 0)
				{

				}
				else
				{
					query.id(holder.lineUp).visible();
					query.id(holder.lineDown).visible();
				}
			}

		    query.id(holder.title).text(items.get(position).busstop_id + " - " + items.get(position).busstop_name).typeface(Fonts.getSemiBoldFont(context));
			query.id(holder.subtitle).text(items.get(position).distance).typeface(Fonts.getSemiBoldFont(context));
		}
		catch(Exception e)
		{


		}
		
		return convertView;
	}

}
