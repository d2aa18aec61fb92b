/*
 * Handles a tap on the male row: records "male" as the pending choice, then sends it to the server
 * through the gender fragment.
 */
package com.drarevo.eshot.account.social;

import android.view.View;

class MaleSelectListener implements View.OnClickListener {
    final GenderFragment fragment;

    MaleSelectListener(GenderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectedGender = "male";
        fragment.sendGenderUpdate("male");
    }
}
