/*
 * Toggles MajorResultsFragment's bus stop list between shown and gone, and swaps the map_large
 * button's icon to match.
 */
package com.drarevo.eshot.major.ui;

import android.view.View;

import com.drarevo.eshot.R;

class MapZoomClickListener implements View.OnClickListener {
    final MajorResultsFragment fragment;

    MapZoomClickListener(MajorResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Both VISIBLE and INVISIBLE take the first branch and hide the list; only GONE brings it
        // back.
        if(fragment.busStopList.getVisibility()!=View.GONE){
            fragment.query.id(fragment.busStopList).gone();
            fragment.query.id(R.id.map_large).image(R.drawable.btn_closestop_locationzoomout);
        }else{
            fragment.query.id(fragment.busStopList).visible();
            fragment.query.id(R.id.map_large).image(R.drawable.btn_closestop_locationzoom);
        }
    }
}
