/*
 * Holds the title view of one AnnouncementAdapter row, stored as the row tag.
 */
package com.drarevo.eshot.lists;

import android.widget.TextView;

class AnnouncementHolder {

	final AnnouncementAdapter adapter;
	TextView title ;

	AnnouncementHolder (AnnouncementAdapter adapter) {
		this.adapter = adapter;
	}
}
