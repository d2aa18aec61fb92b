/*
 * Toggles the nearby screen between its pager and its info window. If the pager is showing, it is
 * hidden and the info window shown; otherwise the reverse. The map_large button's image switches
 * to match.
 */
package com.drarevo.eshot.map;

import android.view.View;

import com.drarevo.eshot.R;

class MapToggleClickListener implements View.OnClickListener {

    final NearbyFragment fragment;

    MapToggleClickListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // VISIBLE and INVISIBLE both count as showing; only GONE leads to the else branch.
        if (fragment.query.id(R.id.pager).getView().getVisibility() != View.GONE) {
            fragment.query.id(R.id.pager).gone();
            fragment.query.id(R.id.info_window).visible();
            fragment.query.id(R.id.map_large).image(R.drawable.btn_closestop_locationzoomout);
        }
        else {
            fragment.query.id(R.id.pager).visible();
            fragment.query.id(R.id.info_window).gone();
            fragment.query.id(R.id.map_large).image(R.drawable.btn_closestop_locationzoom);
        }
    }
}
