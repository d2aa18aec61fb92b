/*
 * Handles a tap on a bus stop row once BusStopListFragment has switched to this listener while
 * building its adapter for search text. It hides the keyboard, records the stop in search history
 * and opens the stop's info screen.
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

class BusStopSearchResultClickListener implements AdapterView.OnItemClickListener {

    final BusStopListFragment fragment;

    BusStopSearchResultClickListener(final BusStopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        KeyboardHelper.hideKeyboard(fragment.getActivity());

        // Matches BusStopItemClickListener except that the direct parent fragment, not the
        // parent's parent, is cast to BackStackFragment.
        SearchHistoryBusProvider.getInstance().post(new OnSearchHistoryUpdate(new JMHistory(fragment.adapter.getBusStop(position).busstop_name, 2, fragment.adapter.getBusStop(position).busstop_id)));
        ((BackStackFragment) fragment.getParentFragment()).addFragment(BusStopInfoFragment.newInstance(fragment.adapter.getBusStop(position).busstop_id), true);
    }
}
