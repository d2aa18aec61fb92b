package com.drarevo.eshot.listing;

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
import com.drarevo.eshot.models.JMHistory;

import java.util.ArrayList;

/**
 * List adapter for history entries; each row shows a fixed icon and a title, and the subtitle gets
 * gone().
 */
public class HistoryAdapter extends BaseAdapter{

	private ArrayList<JMHistory> items;
	/**
	 * Static, so it is shared by every instance and replaced each time a new adapter is built.
	 */
	private static LayoutInflater inflater = null;
	private HistoryViewHolder holder = null;
	private Context context;
	private AQuery query;

	public HistoryAdapter(Context context, ArrayList<JMHistory> items)
	{
		this.context = context;
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public JMHistory getHistory(int position)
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
		return getHistory(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is just the position, so it is not stable if items change order.
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{   
		try
		{	
			// Rows are recycled: the holder is built once per inflated view and read back from its
			// tag afterwards.
			if (convertView == null)
			{  
				convertView = inflater.inflate(R.layout.row_list, null);
				
				holder = new HistoryViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.row_title);
				holder.lineUp = (RelativeLayout) convertView.findViewById(R.id.line_up);
				holder.lineDown = (RelativeLayout) convertView.findViewById(R.id.line_down);
				holder.subtitle = (TextView) convertView.findViewById(R.id.row_subtitle);
				holder.icon = (ImageView) convertView.findViewById(R.id.icon_selected);
	
				convertView.setTag(holder);   
			}
			else
				holder = (HistoryViewHolder) convertView.getTag();

			query = new AQuery(context);

			// Both connector views are set in every case so recycled rows carry no stale state.
			// With a single item both get invisible(); the first and last rows get invisible() on
			// their outer side; middle rows get visible() on both.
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

			// The icon is set on every bind even though it never changes, because the same row
			// layout is also used by adapters that set other icons.
			query.id(holder.icon).image(R.drawable.icon_bus_blue);
		    query.id(holder.title).text(items.get(position).title).typeface(Fonts.getSemiBoldFont(context));
			query.id(holder.subtitle).gone();
		}
		catch(Exception e)
		{


		}

		// Any exception inside the try is swallowed, and the row is returned only partly bound.
		return convertView;
	}

}
