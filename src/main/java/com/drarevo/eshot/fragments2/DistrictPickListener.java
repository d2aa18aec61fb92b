/*
 * Opens SearchByAdressActivity at the top address level, with type "1", request code 1000 and no
 * parent id, since a district has no level above it.
 */
package com.drarevo.eshot.fragments2;

import android.content.Intent;
import android.view.View;

import com.drarevo.eshot.activities.SearchByAdressActivity;

class DistrictPickListener implements android.view.View.OnClickListener{
    final AddressSearchFragment fragment;

    DistrictPickListener(AddressSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), SearchByAdressActivity.class);
        intent.putExtra("type", "1");
        fragment.startActivityForResult(intent, 1000);
    }
}
