/*
 * Opens BusInfoFragment for the tapped line's HatNo by pushing it onto the parent of the
 * BusLinesFragment it was built with; that parent must be a BackStackFragment, or the cast throws.
 */
package com.drarevo.eshot.fragments2;

import android.view.View;
import android.widget.AdapterView;

import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.busalarm.BusInfoFragment;

class BusLineClickListener implements android.widget.AdapterView.OnItemClickListener{
    final BusLinesFragment fragment;

    BusLineClickListener(BusLinesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list shows the filtered buses, so the position refers to that list
        ((BackStackFragment) fragment.getParentFragment()).addFragment(BusInfoFragment.newInstance(fragment.filteredBuses.get(position).HatNo), true);
    }
}
