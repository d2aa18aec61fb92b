/*
 * Opens the detail screen of the tapped stop by pushing a BusStopInfoFragment onto the parent
 * back-stack fragment.
 */
package com.drarevo.eshot.busalarm;

import android.view.View;
import android.widget.AdapterView;

import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.busstop.BusStopInfoFragment;

class StopItemClickListener implements AdapterView.OnItemClickListener
{
    final BusInfoFragment busInfoFragment;

    StopItemClickListener(final BusInfoFragment busInfoFragment) {
        this.busInfoFragment = busInfoFragment;
    }

    /**
     * Uses position directly as an index into busstop_list, so list rows must match that list
     * one-to-one and in the same order.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Open bus stop info screen
        BusStopInfoFragment busStopInfoFragment = BusStopInfoFragment.newInstance(busInfoFragment.busInfo.busstop_list.get(position).busstop_id);
        ((BackStackFragment) busInfoFragment.getParentFragment()).addFragment(busStopInfoFragment, true);
    }
}
