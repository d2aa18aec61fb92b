/*
 * Pushes BusStopListFragment onto the parent back stack, filled with the stops of the line held in
 * the alarm form's busInfo.
 */
package com.drarevo.eshot.busalarm;

import android.view.View;

import com.drarevo.eshot.base.BackStackFragment;

class BusStopRowClickListener implements View.OnClickListener{
    final BusAlarmFragment fragment;

    BusStopRowClickListener(BusAlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((BackStackFragment)fragment.getParentFragment()).addFragment(BusStopListFragment.newInstance(fragment.busInfo.busstop_list), true);
    }
}
