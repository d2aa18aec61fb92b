package com.drarevo.eshot.busalarm;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Reloads the line on a swipe without the loading dialog over the current list.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    final BusInfoFragment busInfoFragment;

    RefreshListener(final BusInfoFragment busInfoFragment) {
        this.busInfoFragment = busInfoFragment;
    }

    @Override
    public void onRefresh()
    {
        // Refreshes the list
        busInfoFragment.refreshLayout.setRefreshing(true);
        // The spinner is stopped in checkResponse when the answer arrives.
        BusInfoFragment.requestBusInfo(busInfoFragment, false);
    }
}
