package com.drarevo.eshot.busstop;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Swipe to refresh reloads the stop without the loading dialog.
 */
class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final BusStopInfoFragment fragment;

    RefreshListener(BusStopInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.loadBusStopInfo(false);
    }

}
