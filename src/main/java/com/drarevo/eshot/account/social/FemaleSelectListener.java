/*
 * Handles a tap on the female row: records "female" as the pending choice, then sends it to the
 * server through the gender fragment.
 */
package com.drarevo.eshot.account.social;

import android.view.View;

class FemaleSelectListener implements View.OnClickListener {
    final GenderFragment fragment;

    FemaleSelectListener(GenderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectedGender = "female";
        fragment.sendGenderUpdate("female");
    }
}
