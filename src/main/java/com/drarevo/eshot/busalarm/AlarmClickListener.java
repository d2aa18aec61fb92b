/*
 * Click handler for the alarm button that pushes an alarm settings screen for the loaded bus onto
 * the parent back-stack fragment.
 */
package com.drarevo.eshot.busalarm;

import android.view.View;

import com.drarevo.eshot.base.BackStackFragment;

class AlarmClickListener implements View.OnClickListener
{
    final BusInfoFragment busInfoFragment;

    AlarmClickListener(final BusInfoFragment busInfoFragment) {
        this.busInfoFragment = busInfoFragment;
    }

    /**
     * Works only while the parent fragment is a BackStackFragment, because of the cast.
     */
    @Override
    public void onClick(View v)
    {
        // Open alarm settings
        ((BackStackFragment) busInfoFragment.getParentFragment()).addFragment(BusAlarmFragment.newInstance(busInfoFragment.busInfo), true);
    }
}
