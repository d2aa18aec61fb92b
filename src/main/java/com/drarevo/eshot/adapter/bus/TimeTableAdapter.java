/*
 * Arranges the three lists of an ESBusTimeTable into one flat sequence of cells for a three-column
 * grid. getContent maps each position to a list and an index. Positions past a shorter list get a
 * dash placeholder. Each cell shows the Saat text and a disabled-access icon when Engelli is "E".
 * Views are cached in a TimeTableViewHolder tag and rebound on each call.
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
import com.drarevo.eshot.models.businfo.ESBusTimeTable;
import com.drarevo.eshot.models.businfo.ESTimeTableContent;

public class TimeTableAdapter extends BaseAdapter {

	private ESBusTimeTable timeTable;
	private Context context;
	private TimeTableViewHolder holder = null;
	private AQuery queryHelper;
	private static LayoutInflater inflater = null;
	private int count;

	public TimeTableAdapter(Context context, ESBusTimeTable timeTable) {
		this.context = context;
		this.timeTable = timeTable;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// The longest of the three lists sets the row count. For example, sizes 10, 7 and 5 give
		// 10 rows, and 10 times 3 gives 30 cells.
		this.count = ((this.timeTable.cumartesi.size() > this.timeTable.pazar
				.size()) ? ((this.timeTable.cumartesi.size() > this.timeTable.haftaici
				.size()) ? this.timeTable.cumartesi.size()
				: this.timeTable.haftaici.size())
				: ((this.timeTable.pazar.size() > this.timeTable.haftaici
				.size()) ? this.timeTable.pazar.size()
				: this.timeTable.haftaici.size()));
		this.count *= 3;
	}

	// items are laid out in three interleaved columns: weekdays, Saturday, Sunday
	public ESTimeTableContent getContent(int position) {
		ESTimeTableContent content;

		// The remainder picks the list and the quotient picks the index. Position 7 gives 7 % 3 =
		// 1 and (7 - 1) / 3 = 2, so cumartesi[2]. With a cumartesi of size 7, position 25 asks for
		// index 8 and falls through to the placeholder.
		if (position % 3 == 0
				&& this.timeTable.haftaici.size() > position / 3
				&& this.timeTable.haftaici.size() != 0) {
			content = this.timeTable.haftaici.get(position / 3);
		} else if (position % 3 == 1
				&& this.timeTable.cumartesi.size() > (position - 1) / 3
				&& this.timeTable.cumartesi.size() != 0) {
			content = this.timeTable.cumartesi.get((position - 1) / 3);
		} else if (position % 3 == 2
				&& this.timeTable.pazar.size() > (position - 2) / 3
				&& this.timeTable.pazar.size() != 0) {
			content = this.timeTable.pazar.get((position - 2) / 3);
		} else {
			// Each call builds a new placeholder with every field set to "-"; "-" is not "E", so
			// the icon stays hidden.
			content = new ESTimeTableContent();
			content.Engelli = "-";
			content.Saat = "-";
			content.SaatNo = "-";
		}
		return content;
	}

	@Override
	public int getCount() {
		return this.count;
	}

	@Override
	public Object getItem(int pos) {
		return getContent(pos);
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
			if (convertView != null) {
				holder = (TimeTableViewHolder) convertView.getTag();
				vi = convertView;
			} else {
				vi = inflater.inflate(R.layout.row_timetable, parent, false);
				holder = new TimeTableViewHolder(this);

				holder.title = (TextView) vi.findViewById(R.id.row_title);
				holder.disabledIcon = (ImageView) vi.findViewById(R.id.iv_disabled);

				vi.setTag(holder);

			}

			queryHelper = new AQuery(this.context);

			// getContent runs twice per bind, so a placeholder cell makes two separate objects.
			queryHelper
					.id(holder.title)
					.text(getContent(position).Saat)
					.typeface(Fonts.getSemiBoldFont(this.context));

			// Both branches set the icon, so a recycled cell never shows the previous cell's
			// state.
			if (getContent(position).Engelli.equals("E")) {
				queryHelper.id(holder.disabledIcon).visible();
			} else {
				queryHelper.id(holder.disabledIcon).invisible();
			}
		} catch (Exception e) {
			// a row that fails to bind is returned as far as it got
		}

		return vi;
	}
}
