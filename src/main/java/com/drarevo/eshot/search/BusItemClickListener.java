/*
 * Handles a tap on a row of the bus list, as attached when BusListFragment creates its view. It
 * hides the keyboard, posts the chosen line to the search-history bus and opens that line's info
 * screen on the back stack fragment.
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

class BusItemClickListener implements AdapterView.OnItemClickListener {

    final BusListFragment fragment;

    BusItemClickListener(final BusListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        KeyboardHelper.hideKeyboard(fragment.getActivity());
        // The history entry has type 1, the title "number : name" and the line number as id. The
        // back stack owner is the parent's parent because this list sits inside SearchFragment,
        // whose own parent is cast to BackStackFragment.
        SearchHistoryBusProvider.getInstance().post(new OnSearchHistoryUpdate(new JMHistory(fragment.adapter.getBus(position).HatNo + " : " + fragment.adapter.getBus(position).HatAdi, 1, fragment.adapter.getBus(position).HatNo)));
        ((BackStackFragment) fragment.getParentFragment().getParentFragment()).addFragment(BusInfoFragment.newInstance(fragment.adapter.getBus(position).HatNo), true);

    }
}
