/*
 * Holds the title and icon views of one MajorCategoryAdapter row, stored as its tag.
 */
package com.drarevo.eshot.lists;

import android.widget.ImageView;
import android.widget.TextView;

class MajorCategoryHolder {
	
	final MajorCategoryAdapter adapter;
	TextView title ;
	ImageView icon ;
	
	MajorCategoryHolder (MajorCategoryAdapter adapter) {
		this.adapter = adapter; 
	}
}
