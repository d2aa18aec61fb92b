/*
 * Switches the search screen between its history and its result lists as the search box changes,
 * acting only after each change.
 */
package com.drarevo.eshot.search;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarevo.eshot.R;
import com.drarevo.eshot.holders.SearchTextBusProvider;
import com.drarevo.eshot.listeners.OnSearchTextUpdate;
import com.drarevo.eshot.listing.HistoryAdapter;

class SearchTextWatcher implements TextWatcher {

    final SearchFragment fragment;

    SearchTextWatcher(final SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        if (s.length() == 0) {
            // empty query: hide the result lists and show the search history again
            fragment.query.id(R.id.search_container).gone();
            fragment.query.id(R.id.lv_bus_info).visible();
            // Rebuilding the adapter shows entries added while the results were visible, since
            // adding to history does not notify the old adapter.
            fragment.historyAdapter = new HistoryAdapter(fragment.getActivity(), fragment.history);
            fragment.listView.setAdapter(fragment.historyAdapter);
            // Replaces the listener set in onViewCreated with one that dispatches taps the same
            // way.
            fragment.listView.setOnItemClickListener(new SearchTextHistoryClickListener(this));
        } else {
            fragment.query.id(R.id.search_container).visible();
            fragment.query.id(R.id.lv_bus_info).gone();
            // BusListFragment and BusStopListFragment both subscribe to this provider and filter
            // their lists by the posted text.
            SearchTextBusProvider.getInstance().post(new OnSearchTextUpdate(s.toString()));
        }
    }
}
