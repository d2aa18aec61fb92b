/*
 * Turns a list of AlarmDays into rows that show each day's title and whether it is checked. Rows
 * are inflated once and their views cached in an AlarmDayViewHolder tag. On every bind, AQuery
 * sets the text, the font and the done icon's visibility.
 */
package com.drarevo.eshot.adapter.bus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.drarevo.eshot.R;
import com.drarevo.eshot.helpers.Fonts;
import com.drarevo.eshot.models.AlarmDays;
import com.drarevo.eshot.models.user.UserData;

import java.util.ArrayList;

public class AlarmDaysAdapter extends BaseAdapter {

	private Context context;
	private UserData userData;
	private AlarmDayViewHolder holder = null;
	private AQuery queryHelper;
	/**
	 * Static and shared by all instances; each constructor replaces it with the inflater from the
	 * context it was given.
	 */
	private static LayoutInflater inflater = null;
	private ArrayList<AlarmDays> alarmDays;

	public AlarmDaysAdapter(Context context, ArrayList<AlarmDays> alarmDays) {
		this.context = context;
		// Built from the context at construction; no method shown here reads it.
		this.userData = new UserData(context);
		this.alarmDays = alarmDays;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public AlarmDays getAlarmDay(int pos) {
		return this.alarmDays.get(pos);
	}

	@Override
	public int getCount() {
		return alarmDays.size();
	}

	@Override
	public Object getItem(int pos) {
		return getAlarmDay(pos);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		try {

			// A recycled row keeps its holder as a tag; a new row is inflated into the parent
			// without being attached.
			if (convertView != null) {
				holder = (AlarmDayViewHolder) convertView.getTag();
				vi = convertView;
			} else {
				vi = inflater.inflate(R.layout.row_open_page, parent, false);
				holder = new AlarmDayViewHolder(this);

				holder.title = (TextView) vi.findViewById(R.id.row_title);
				holder.doneIcon = (ImageView) vi.findViewById(R.id.done);

				vi.setTag(holder);

			}

			queryHelper = new AQuery(this.context);

			// Both branches set the icon, so a recycled row never keeps the checkmark from the day
			// it showed before.
			if (alarmDays.get(position).checked) {
				queryHelper.id(holder.doneIcon).visible();
			} else {
				queryHelper.id(holder.doneIcon).invisible();
			}
			queryHelper.id(holder.title)
					.text(alarmDays.get(position).title)
					.typeface(Fonts.getSemiBoldFont(this.context));
		} catch (Exception e) {
			// a row that fails to bind is returned as far as it got
		}

		return vi;
	}
}
