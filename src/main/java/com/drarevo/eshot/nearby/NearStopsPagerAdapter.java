/*
 * Supplies a two-page pager: page 0 builds a BusStopsNearbyFragment and page 1 builds a
 * SmartCardDealersFragment. Both are given the map and location passed to the constructor.
 */
package com.drarevo.eshot.nearby;

import android.location.Location;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.google.android.gms.maps.GoogleMap;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.map.BusStopsNearbyFragment;
import com.drarevo.eshot.map.SmartCardDealersFragment;

public class NearStopsPagerAdapter extends FragmentStatePagerAdapter{

	private GoogleMap map;
	private Location location;

	public NearStopsPagerAdapter(FragmentManager fm, GoogleMap map,Location location) 
	{
		super(fm);
		this.map = map;
		this.location = location;
	}

	@Override
	public Fragment getItem(int i) 
	{
		BaseFragment fragment = null;
		// Any index other than 0 or 1 returns null. getCount reports 2, so the pager only asks for
		// those two pages.
		switch( i ) 
		{
		case 0:		
			fragment = BusStopsNearbyFragment.newInstance(map,location);
			break;

		case 1:
			fragment = SmartCardDealersFragment.newInstance(map,location);
			break;

		}

		return fragment;
	}

	@Override
	public int getCount() 
	{
		return 2;
	}
}
