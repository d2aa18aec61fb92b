/*
 * Opens SearchByAdressActivity for streets with type "3", the chosen neighborhoodId as "no" and
 * request code 3000; its row stays disabled until a neighborhood is picked.
 */
package com.drarevo.eshot.fragments2;

import android.content.Intent;
import android.view.View;

import com.drarevo.eshot.activities.SearchByAdressActivity;

class StreetPickListener implements android.view.View.OnClickListener {
    final AddressSearchFragment fragment;

    StreetPickListener(AddressSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), SearchByAdressActivity.class);
        intent.putExtra("type", "3");
        intent.putExtra("no", fragment.neighborhoodId);
        fragment.startActivityForResult(intent, 3000);
    }
}
