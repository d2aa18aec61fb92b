/*
 * Holds the connector lines and title of one LineStopAdapter row, stored as its tag.
 */
package com.drarevo.eshot.lists;

import android.widget.RelativeLayout;
import android.widget.TextView;

class LineStopHolder {

	final LineStopAdapter adapter;
	RelativeLayout lineUp, lineDown ;
	TextView title ;

	LineStopHolder (LineStopAdapter adapter) {
		this.adapter = adapter;
	}
}
