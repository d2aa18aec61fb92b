/*
 * Shows the help pages in a ViewPager that takes its pages from HintPagerAdapter and reports page
 * changes to HintPageChangeListener. The action bar is run by HintDoneButtonHandler with an "X"
 * label on the right, and it starts with the first title. The screen is reported to
 * AnalyticsTracker on creation.
 */
package com.drarevo.eshot.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.androidquery.AQuery;
import com.drarevo.eshot.R;
import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.helpers.Side;

public class Hint extends android.support.v7.app.AppCompatActivity{

	AQuery pageQuery;
	CustomActionBar titleBar;

	/**
	 * The array order, not the resource numbering, sets the sequence: hint6_title comes third.
	 * Index 0 is the title shown at start.
	 */
	int[] titleIds = {
			R.string.hint1_title,
			R.string.hint2_title,
			R.string.hint6_title,
			R.string.hint3_title,
			R.string.hint4_title,
			R.string.hint5_title,
			R.string.hint7_title
	};

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hint);
		AnalyticsTracker.trackScreen(Hint.this, "Yardim Ekrani");
		titleBar = new HintDoneButtonHandler(this, this, getSupportActionBar())
		.setTitle(getString(titleIds[0]))
		.setLabel(Side.RIGHT, "X")
		.reset();
		HintPagerAdapter adapter = new HintPagerAdapter(this, this);
		ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new HintPageChangeListener(this));
	}
}
