/*
 * Passes each long press on a Google map to the owning dealers fragment, which loads dealers for
 * the pressed coordinate.
 */
package com.drarevo.eshot.map;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

class DealerMapLongClickListener implements GoogleMap.OnMapLongClickListener {

    final SmartCardDealersFragment owner;

    DealerMapLongClickListener(final SmartCardDealersFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onMapLongClick(final LatLng point) {

        owner.loadDealers(point);

    }
}
