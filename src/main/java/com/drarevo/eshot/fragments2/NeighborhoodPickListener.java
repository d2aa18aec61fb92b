/*
 * Opens SearchByAdressActivity for neighborhoods with type "2", the chosen districtId as "no" and
 * request code 2000; its row stays disabled until a district is picked.
 */
package com.drarevo.eshot.fragments2;

import android.content.Intent;
import android.view.View;

import com.drarevo.eshot.activities.SearchByAdressActivity;

class NeighborhoodPickListener implements android.view.View.OnClickListener{
    final AddressSearchFragment fragment;

    NeighborhoodPickListener(AddressSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), SearchByAdressActivity.class);
        intent.putExtra("type", "2");
        intent.putExtra("no", fragment.districtId);
        fragment.startActivityForResult(intent, 2000);
    }
}
