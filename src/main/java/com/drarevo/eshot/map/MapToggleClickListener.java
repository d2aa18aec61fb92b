package com.drarevo.eshot.map;

import android.view.View;

import com.drarevo.eshot.R;

/**
 * Switches between the list and full-map layouts: hiding the pager shows the info window and the
 * zoom-out icon, and showing it reverses this.
 */
class MapToggleClickListener implements View.OnClickListener {

    final NearbyFragment fragment;

    MapToggleClickListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.query.a(R.id.pager).b().getVisibility() != View.GONE) {
            fragment.query.a(R.id.pager).c();
            fragment.query.a(R.id.info_window).e();
            fragment.query.a(R.id.map_large).d(R.drawable.btn_closestop_locationzoomout);
        }
        else {
            fragment.query.a(R.id.pager).e();
            fragment.query.a(R.id.info_window).c();
            fragment.query.a(R.id.map_large).d(R.drawable.btn_closestop_locationzoom);
        }
    }
}
