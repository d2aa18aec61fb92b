package com.drarevo.eshot.busalarm;

import android.view.View;

import com.drarevo.eshot.utils.AnalyticsTracker;

/**
 * Flips the direction and reloads the stops with the loading dialog shown.
 */
class BusInfoDirectionToggleListener implements View.OnClickListener
{
    final BusInfoFragment busInfoFragment;

    BusInfoDirectionToggleListener(final BusInfoFragment busInfoFragment) {
        this.busInfoFragment = busInfoFragment;
    }

    @Override
    public void onClick(View v)
    {
        // Tracked before the direction changes.
        AnalyticsTracker.trackEvent(busInfoFragment.getActivity(), "Otobus Detay Ekrani", "Yon Degistir Butonu");

        // Any value other than "1" becomes "1", so the direction always ends as "1" or "2".
        if (busInfoFragment.direction.equals("1"))
            busInfoFragment.direction = "2";
        else
            busInfoFragment.direction = "1";

        // The fetch uses the new direction, with the loading dialog shown while the stops load.
        BusInfoFragment.requestBusInfo(busInfoFragment, true);
    }
}
