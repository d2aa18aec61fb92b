/*
 * Holds the five row_list views NearBusStopAdapter finds once per inflated row.
 */
package com.drarevo.eshot.nearby;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class NearBusStopViewHolder
{
	TextView title;
	TextView subtitle;
	ImageView icon;
	RelativeLayout lineUp;
	RelativeLayout lineDown;
}
