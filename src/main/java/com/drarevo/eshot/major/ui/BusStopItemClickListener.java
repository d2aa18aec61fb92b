/*
 * Opens a bus stop's detail screen when a row of MajorResultsFragment's list is tapped, by pushing
 * BusStopInfoFragment onto the parent's back stack.
 */
package com.drarevo.eshot.major.ui;

import android.view.View;
import android.widget.AdapterView;

import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.busstop.BusStopInfoFragment;

class BusStopItemClickListener implements AdapterView.OnItemClickListener {
    final MajorResultsFragment fragment;

    BusStopItemClickListener(MajorResultsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The position indexes fragment.busStops, the list the row adapter shows. The parent fragment
     * must be a BackStackFragment, or the cast throws ClassCastException.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        ((BackStackFragment)fragment.getParentFragment()).addFragment(BusStopInfoFragment.newInstance(fragment.busStops.get(position).busstop_id), true);
    }
}
