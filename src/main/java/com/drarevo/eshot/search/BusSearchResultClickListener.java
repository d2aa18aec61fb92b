/*
 * Handles a tap on a row of the bus list once BusListFragment has switched to this listener while
 * building its adapter for search text. It hides the keyboard, records the line in search history
 * and opens the line's info screen.
 */
package com.drarevo.eshot.search;

import android.view.View;
import android.widget.AdapterView;

import com.drarevo.eshot.busalarm.BusInfoFragment;
import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.holders.SearchHistoryBusProvider;
import com.drarevo.eshot.utils.KeyboardHelper;
import com.drarevo.eshot.listeners.OnSearchHistoryUpdate;
import com.drarevo.eshot.models.JMHistory;

class BusSearchResultClickListener implements AdapterView.OnItemClickListener {

    final BusListFragment fragment;

    BusSearchResultClickListener(final BusListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        KeyboardHelper.hideKeyboard(fragment.getActivity());
        // Matches BusItemClickListener except for the back stack owner. Here the direct parent
        // fragment is cast to BackStackFragment, not the parent's parent.
        SearchHistoryBusProvider.getInstance().post(new OnSearchHistoryUpdate(new JMHistory(fragment.adapter.getBus(position).HatNo + " : " + fragment.adapter.getBus(position).HatAdi, 1, fragment.adapter.getBus(position).HatNo)));
        ((BackStackFragment) fragment.getParentFragment()).addFragment(BusInfoFragment.newInstance(fragment.adapter.getBus(position).HatNo), true);
    }
}
