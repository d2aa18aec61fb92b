package com.drarevo.eshot.busalarm;

import android.view.View;

import com.drarevo.eshot.utils.AnalyticsTracker;

/**
 * Flips the direction and reloads the stops with the list cleared.
 */
class DirectionToggleListener2 implements View.OnClickListener
{
    final BusInfoFragment busInfoFragment;

    DirectionToggleListener2(final BusInfoFragment busInfoFragment) {
        this.busInfoFragment = busInfoFragment;
    }

    @Override
    public void onClick(View v)
    {
        AnalyticsTracker.trackEvent(busInfoFragment.getActivity(), "Otobus Detay Ekrani", "Yon Degistir Butonu");

        if (busInfoFragment.direction.equals("1"))
            busInfoFragment.direction = "2";
        else
            busInfoFragment.direction = "1";

        // The fetch uses the new direction, and the list is cleared so the old direction's stops
        // do not linger.
        BusInfoFragment.requestBusInfo(busInfoFragment, true);
    }
}
