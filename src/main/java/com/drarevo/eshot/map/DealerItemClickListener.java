/*
 * Centres the shared map on a tapped smart card dealer. The row position indexes the fragment's
 * dealers list, whose lat and lng strings are parsed into a LatLng.
 */
package com.drarevo.eshot.map;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

class DealerItemClickListener implements AdapterView.OnItemClickListener {

    final SmartCardDealersFragment fragment;

    DealerItemClickListener(SmartCardDealersFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Zoom 15 is the same level the nearby screen uses when it first centres on a location
        // fix.
        fragment.map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng
                        (Double.parseDouble(fragment.dealers.get(position).lat),
                                Double.parseDouble(fragment.dealers.get(position).lng)),
                15.0f));
    }
}
