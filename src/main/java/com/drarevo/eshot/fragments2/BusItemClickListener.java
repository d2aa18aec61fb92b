/*
 * Turns a tap on a row of the BusesFragment list into a BusInfoFragment for that bus's HatNo,
 * added through the parent BackStackFragment.
 */
package com.drarevo.eshot.fragments2;

import android.view.View;
import android.widget.AdapterView;

import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.busalarm.BusInfoFragment;

class BusItemClickListener implements AdapterView.OnItemClickListener {

    final private BusesFragment fragment;

    BusItemClickListener(BusesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The row position indexes fragment.buses directly, so the list must show the buses in the
     * same order as that field.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ((BackStackFragment) fragment.getParentFragment()).addFragment(BusInfoFragment.newInstance(fragment.buses.get(position).HatNo), true);
    }
}
