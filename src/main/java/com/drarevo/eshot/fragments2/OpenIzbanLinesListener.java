/*
 * Click handler from MoreFragment that pushes LineStopsFragment with type "2" and the
 * izban_aktarmali_hatlar title string onto the parent BackStackFragment.
 */
package com.drarevo.eshot.fragments2;

import android.view.View;

import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BackStackFragment;

class OpenIzbanLinesListener implements android.view.View.OnClickListener {
    final MoreFragment fragment;

    OpenIzbanLinesListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((BackStackFragment) fragment.getParentFragment()).addFragment(LineStopsFragment.newInstance("2", fragment.getString(R.string.izban_aktarmali_hatlar)), true);
    }
}
