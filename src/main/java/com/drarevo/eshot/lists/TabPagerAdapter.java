/*
 * Supplies a two-tab pager: index 0 creates a new FeedbackFragment and index 1 a new
 * FeedbackQueryFragment, and any other index returns null. FragmentStatePagerAdapter may call
 * getItem again to recreate pages it has dropped.
 */
package com.drarevo.eshot.lists;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.contact.FeedbackFragment;
import com.drarevo.eshot.contact.FeedbackQueryFragment;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }
 
    @Override
    public Fragment getItem(int index) {
    	 BaseFragment fragment = null ;
        switch (index) {
	        case 0:
	        	fragment = new FeedbackFragment() ;
	            break;
	        case 1:
	        	fragment = new FeedbackQueryFragment() ;
	            break;
        
        }
 
        return fragment;
    }
 
    @Override
    public int getCount() {
        // Has to equal the number of switch cases in getItem, otherwise the pager would be handed
        // a null fragment.
        return 2;
    }
}
