/*
 * Handles a tap on a row of the bus stop list, as attached when BusStopListFragment creates its
 * view. It hides the keyboard, posts the stop to the search-history bus and opens the stop's info
 * screen.
 */
package com.drarevo.eshot.search;

import android.view.View;
import android.widget.AdapterView;

import com.drarevo.eshot.busstop.BusStopInfoFragment;
import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.holders.SearchHistoryBusProvider;
import com.drarevo.eshot.utils.KeyboardHelper;
import com.drarevo.eshot.listeners.OnSearchHistoryUpdate;
import com.drarevo.eshot.models.JMHistory;

class BusStopItemClickListener implements AdapterView.OnItemClickListener {

    final BusStopListFragment fragment;

    BusStopItemClickListener(final BusStopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        KeyboardHelper.hideKeyboard(fragment.getActivity());

        // The history entry has type 2, the stop name as title and the stop id as id. The info
        // screen is added on the back stack fragment two levels up, above SearchFragment.
        SearchHistoryBusProvider.getInstance().post(new OnSearchHistoryUpdate(new JMHistory(fragment.adapter.getBusStop(position).busstop_name, 2, fragment.adapter.getBusStop(position).busstop_id)));
        ((BackStackFragment) fragment.getParentFragment().getParentFragment()).addFragment(BusStopInfoFragment.newInstance(fragment.adapter.getBusStop(position).busstop_id), true);

    }
}
