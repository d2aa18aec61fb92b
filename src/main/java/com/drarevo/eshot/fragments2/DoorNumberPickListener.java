/*
 * Opens SearchByAdressActivity for door numbers with type "4", the chosen streetId as "no" and
 * request code 4000; its row is enabled only after a street is picked.
 */
package com.drarevo.eshot.fragments2;

import android.content.Intent;
import android.view.View;

import com.drarevo.eshot.activities.SearchByAdressActivity;

class DoorNumberPickListener implements android.view.View.OnClickListener {
    final AddressSearchFragment fragment;

    DoorNumberPickListener(AddressSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), SearchByAdressActivity.class);
        intent.putExtra("type", "4");
        intent.putExtra("no", fragment.streetId);
        fragment.startActivityForResult(intent, 4000);
    }
}
