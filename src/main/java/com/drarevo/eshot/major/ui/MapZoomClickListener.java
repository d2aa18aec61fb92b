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
        // Toggles between hiding and showing the list based on its current visibility, and swaps
        // the button icon to match.
        if(fragment.busStopList.getVisibility()!=View.GONE){
            fragment.query.a(fragment.busStopList).c();
            fragment.query.a(R.id.map_large).d(R.drawable.btn_closestop_locationzoomout);
        }else{
            fragment.query.a(fragment.busStopList).e();
            fragment.query.a(R.id.map_large).d(R.drawable.btn_closestop_locationzoom);
        }
    }
}
