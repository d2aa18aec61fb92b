/*
 * Lists KKNearSmartCard entries in row_list rows, with bayi_title as the title and the distance
 * field as the subtitle, both in the semibold font. Items come from the list passed to the
 * constructor, which getCount, getItem and getView read directly with no filtering step. Each
 * inflated row caches its views in a NearSmartCardViewHolder set as the tag. getView shows or
 * hides the connector lines above and below a row based on its position, and leaves the icon view
 * as inflated.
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
import com.drarevo.eshot.models.KKNearSmartCard;

import java.util.ArrayList;

public class NearSmartCardAdapter extends BaseAdapter{

	private ArrayList<KKNearSmartCard> items;
	private static LayoutInflater inflater = null;
	private NearSmartCardViewHolder holder = null;
	private Context context;
	private AQuery query;

	public NearSmartCardAdapter(Context context, ArrayList<KKNearSmartCard> items)
	{
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * This is the same lookup getItem uses, typed as KKNearSmartCard. An out-of-range position
	 * throws IndexOutOfBoundsException from the list.
	 */
	public KKNearSmartCard getSmartCard(int position)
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
		return getSmartCard(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids equal positions, so they track order rather than a card's identity.
		return position;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{   
		try
		{	
			if (convertView == null)
			{  
				convertView = inflater.inflate(R.layout.row_list, null);
				
				holder = new NearSmartCardViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.row_title);
				holder.lineUp = (RelativeLayout) convertView.findViewById(R.id.line_up);
				holder.lineDown = (RelativeLayout) convertView.findViewById(R.id.line_down);
				holder.subtitle = (TextView) convertView.findViewById(R.id.row_subtitle);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon_selected);
	
				convertView.setTag(holder);   
			}
			else
				holder = (NearSmartCardViewHolder) convertView.getTag();

			// A new AQuery is built on each bind, and it targets each holder view in turn through
			// id(...).
			query = new AQuery(context);

			// Each branch sets both connector views, so a recycled row never keeps old state. With
			// one item both get invisible(); the first row gets invisible() above and visible()
			// below, the last row the reverse, and middle rows get visible() on both.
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

		    // Each of the two text lines fetches the semibold typeface from Fonts separately on
		    // every bind.
		    query.id(holder.title).text(items.get(position).bayi_title).typeface(Fonts.getSemiBoldFont(context));
			query.id(holder.subtitle).text(items.get(position).distance).typeface(Fonts.getSemiBoldFont(context));
		}
		catch(Exception e)
		{


		}
		
		return convertView;
	}

}
