/*
 * Click handler from MoreFragment that pushes LineStopsFragment with type "3" and the
 * vapur_aktarmali_hatlar title string onto the parent BackStackFragment.
 */
package com.drarevo.eshot.fragments2;

import android.view.View;

import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BackStackFragment;

class OpenFerryLinesListener implements android.view.View.OnClickListener {
    final MoreFragment fragment;

    OpenFerryLinesListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((BackStackFragment) fragment.getParentFragment()).addFragment(LineStopsFragment.newInstance("3", fragment.getString(R.string.vapur_aktarmali_hatlar)), true);
    }
}
