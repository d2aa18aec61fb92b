/*
 * Presents ESBusAlarm entries as list rows with four semi-bold lines: bus id and title, stop id
 * and title, the checked time window with its interval, and the alarm's days as localized names
 * joined by commas. getView builds or recycles a row_alarm_list view with its AlarmViewHolder,
 * then reads the alarm at that position and formats each line. Day names pass through
 * translateDays, which calls translateDay once for each entry.
 */
package com.drarevo.eshot.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevo.eshot.R;
import com.drarevo.eshot.helpers.Fonts;
import com.drarevo.eshot.models.ESBusAlarm;

import java.util.ArrayList;

public class AlarmListAdapter extends BaseAdapter {
	/**
	 * Static and shared by every instance; each constructor call replaces it with the inflater
	 * from its own context.
	 */
	private static LayoutInflater inflater = null;
	
	private ArrayList<ESBusAlarm> alarms;
	private AlarmViewHolder holder = null;
	private com.androidquery.AQuery query;
	private Context context;
	
	public AlarmListAdapter(Context context, ArrayList<ESBusAlarm> alarms) {
		this.context = context;
		this.alarms = alarms;
		
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Maps an English weekday name to its string resource by an exact, case-sensitive match, and
	 * any other text yields the empty string. A null day makes the switch throw.
	 */
	private String translateDay(String day) {
		String result = "";
		
		switch (day) {
		case "Monday":
			result = context.getString(R.string.pzt);
			break;
			
		case "Tuesday":
			result = context.getString(R.string.sal);
			break;
			
			
		case "Wednesday":
			result = context.getString(R.string.crs);
			break;
			
		case "Thursday":
			result = context.getString(R.string.prs);
			break;
			
		case "Friday":
			result = context.getString(R.string.cum);
			break;
			
		case "Saturday":
			result = context.getString(R.string.cmt);
			break;
			
		case "Sunday":
			result = context.getString(R.string.paz);
			break;

		default:
			break;
		}
		
		return result;
	}
	
	/**
	 * Translates the first string of each inner list and joins the results with commas and no
	 * spaces. For [["Monday", …], ["Friday", …]] it returns the pzt string, a comma, then the cum
	 * string. While the result is still empty, the next day is added without a comma, so an
	 * unmatched first day leaves no leading comma.
	 */
	private String translateDays(ArrayList<ArrayList<String>> days) {
		String result = "";
		
		for (ArrayList<String> day : days) {
			if (result.equals("")) {
				result = translateDay(day.get(0));
			} else {
				result += "," + translateDay(day.get(0));
			}
		}
		
		return result;
	}
	
	public ESBusAlarm getAlarm(int position) {
		return alarms.get(position);
	}

	@Override
	public int getCount() {
		return alarms.size();
	}

	@Override
	public Object getItem(int position) {
		return getAlarm(position);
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
				holder = (AlarmViewHolder)convertView.getTag();
			} else {
				// Inflated against the parent without attaching it, so the list view adds the row
				// itself.
				vi = inflater.inflate(R.layout.row_alarm_list, parent, false);
				holder = new AlarmViewHolder(this);
				
				holder.selectedIcon = (ImageView)vi.findViewById(R.id.icon_selected);
				holder.titleView = (TextView)vi.findViewById(R.id.row_title);
				holder.subtitleView = (TextView)vi.findViewById(R.id.row_subtitle);
				holder.subtitle2View = (TextView)vi.findViewById(R.id.row_subtitle_2);
				holder.subtitle3View = (TextView)vi.findViewById(R.id.row_subtitle_3);
				holder.lineUp = (RelativeLayout)vi.findViewById(R.id.line_up);
				holder.lineDown = (RelativeLayout)vi.findViewById(R.id.line_down);
				vi.setTag(holder);
			}
	    } catch (Exception e) {
	    	return vi;
	    }
		
		try {
			query = new com.androidquery.AQuery(context);	
			
			query.id(holder.titleView).text(alarms.get(position).bus_id + " : " + alarms.get(position).bus_title).typeface(Fonts.getSemiBoldFont(context));
			query.id(holder.subtitleView).text(alarms.get(position).busstop_id + " - " + alarms.get(position).busstop_title).typeface(Fonts.getSemiBoldFont(context));
			// Shows the alert_limit label, the start and end times with their first ":00" removed,
			// and timediffer followed by the drk string. For checktime "07:30:00", checktime_last
			// "09:00:00" and timediffer 5, this gives "07:30 - 09:00/5 " plus drk.
			query.id(holder.subtitle2View).text(context.getString(R.string.alert_limit) + ": " + alarms.get(position).checktime.replaceFirst(":00", "") + " - " + alarms.get(position).checktime_last.replaceFirst(":00", "") + "/" + alarms.get(position).timediffer + " " + context.getString(R.string.drk)).typeface(Fonts.getSemiBoldFont(context));
			query.id(holder.subtitle3View).text(translateDays(alarms.get(position).days)).typeface(Fonts.getSemiBoldFont(context));
		} catch (Exception e) {
			// a row that fails to bind is still shown
		}
		return vi;
	}

}
