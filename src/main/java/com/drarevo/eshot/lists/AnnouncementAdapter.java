/*
 * Supplies ListView rows for ESAnnouncements entries in the row_announcement layout, showing only
 * the title. getView reuses a recycled row and its AnnouncementHolder tag, or inflates a new row
 * and tags it with a new holder. It then sets the title text, the semibold font and the m_darkblue
 * color. Binding errors are caught, so the row is returned even if it is only partly filled. The
 * holder and query fields are overwritten on each call.
 */
package com.drarevo.eshot.lists;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.drarevo.eshot.R;
import com.drarevo.eshot.helpers.Fonts;
import com.drarevo.eshot.models.ESAnnouncements;

import java.util.ArrayList;

public class AnnouncementAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Static and shared across instances; each constructor replaces it.
	 */
	private static LayoutInflater inflater = null;
	private ArrayList<ESAnnouncements> announcements;
	private AnnouncementHolder holder = null;

	private AQuery query ;

	public AnnouncementAdapter(Context context, ArrayList<ESAnnouncements> announcements) {
		this.context = context ;
		this.announcements = announcements ;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public ESAnnouncements getAnnouncement (int index) {
		return this.announcements.get(index);
	}

	@Override
	public int getCount() {
		return this.announcements.size();
	}

	@Override
	public Object getItem(int position) {
		return this.getAnnouncement(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView;
		try {
			if (convertView != null) { // reuse the recycled row
				// A tag of another type throws here, and the outer catch returns convertView
				// unbound.
				holder = (AnnouncementHolder) convertView.getTag();
				rowView = convertView ;
			} else { rowView = inflater.inflate (R.layout.row_announcement, parent, false); // you need to specify the parent to get the value of root param correctly
				try {
					holder = new AnnouncementHolder (this);

					holder.title = (TextView) rowView.findViewById(R.id.row_title);

					rowView.setTag(this.holder);
				} catch (Exception e) {
					return rowView ;
				}
			}
		} catch (Exception e) {
			return convertView ;
		} 

		try {
			query = new AQuery(context);
			// The color is set on every bind, so a recycled row always ends up dark blue whatever
			// it showed before.
			query.id(holder.title).text(announcements.get(position).title).typeface(Fonts.getSemiBoldFont(context)).textColor(context.getResources().getColor(R.color.m_darkblue));
		} catch (Exception e) {
			// the row is still returned even if it could not be filled completely
		}

		return rowView;
	}

}
