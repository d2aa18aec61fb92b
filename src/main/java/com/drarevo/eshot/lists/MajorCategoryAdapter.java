/*
 * Supplies ListView rows for ESMajorCategory entries in the row_major_categories layout. Each row
 * shows a title and an icon loaded by AQuery from the category's icon value. getView reuses a
 * recycled row and its MajorCategoryHolder tag, or inflates a new row and attaches a new holder.
 * Exceptions during binding are swallowed, so a row may be returned without its title or image.
 * The holder and query fields are replaced on every call.
 */
package com.drarevo.eshot.lists;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.androidquery.callback.ImageOptions;
import com.drarevo.eshot.R;
import com.drarevo.eshot.helpers.Fonts;
import com.drarevo.eshot.models.ESMajorCategory;

import java.util.ArrayList;

public class MajorCategoryAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Static, so it is shared by all instances and replaced by each new adapter.
	 */
	private static LayoutInflater inflater = null;
	private ArrayList<ESMajorCategory> categories;
	private MajorCategoryHolder holder = null;

	private AQuery query ;

	public MajorCategoryAdapter(Context context, ArrayList<ESMajorCategory> categories) {
		this.context = context ;
		this.categories = categories ;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public ESMajorCategory getCategory (int index) {
		return this.categories.get(index);
	}
	
	@Override
	public int getCount() {
		return this.categories.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getCategory(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView;
        try {
			if (convertView != null) { // reuse the recycled row
				// A tag of another type throws, and the outer catch returns convertView without
				// binding it.
				holder = (MajorCategoryHolder) convertView.getTag();
				rowView = convertView ;
			} else { rowView = inflater.inflate (R.layout.row_major_categories, parent, false); // you need to specify the parent to get the value of root param correctly
				try {
					holder = new MajorCategoryHolder (this);
					holder.title = (TextView) rowView.findViewById(R.id.title);
					holder.icon = (ImageView) rowView.findViewById(R.id.icon);
	                
					rowView.setTag(holder);
				} catch (Exception e) {
					return rowView ;
				}
			}
        } catch (Exception e) {
            return convertView ;
        } 

		try {
			query = new AQuery(context);
			query.id(holder.title).text(categories.get(position).title).typeface(Fonts.getSemiBoldFont(context));

			// Built fresh for each row. The icon is requested with targetWidth 150, kept only in
			// AQuery's file cache and not in its memory cache, and uses ratio 1.0f so its height
			// follows its width.
			ImageOptions options = new ImageOptions() ;
			// AQuery's network fade-in animates the icon when it arrives from a fetch.
			options.animation = AQuery.FADE_IN_NETWORK ;
			options.targetWidth = 150 ;
			options.memCache = false ;
			options.fileCache = true ;
			options.ratio = 1.0f ;

			query.id(holder.icon).image(categories.get(position).icon, options);
		} catch (Exception e) {
			// the row is still returned even if it could not be filled completely
		}
        
		return rowView;
	}

}
