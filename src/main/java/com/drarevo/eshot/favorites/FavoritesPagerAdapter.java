/*
 * Supplies a two-page pager: index 0 creates a new FavStopsFragment and index 1 a new
 * FavBusesFragment, and any other index yields null. As a FragmentStatePagerAdapter, it may have
 * getItem called again to rebuild pages it has destroyed.
 */
package com.drarevo.eshot.favorites;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.favorites2.FavBusesFragment;
import com.drarevo.eshot.favorites2.FavStopsFragment;

public class FavoritesPagerAdapter extends FragmentStatePagerAdapter {
	
	public FavoritesPagerAdapter(FragmentManager fm) {
        super(fm);
    }
 
    @Override
    public Fragment getItem(int index) {
    	BaseFragment fragment = null ;
        switch (index) {
	        case 0:
	            fragment = new FavStopsFragment();
	            break;
	        case 1:
	            fragment = new FavBusesFragment();
	            break;
        }
        return fragment;
    }
 
    @Override
    public int getCount() {
        // Must match the number of switch cases in getItem, or the pager would receive a null
        // page.
        return 2;
    }

}
