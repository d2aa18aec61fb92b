/*
 * Clears the search history when its footer is tapped. It deletes the user's stored history row,
 * empties the in-memory list, refreshes the adapter and removes the tapped footer from the list.
 */
package com.drarevo.eshot.search;

import android.view.View;

import com.google.gson.Gson;
import com.drarevo.eshot.R;
import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.models.DBRow;

class ClearHistoryClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    ClearHistoryClickListener(final SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // The row carries the same history key and user id that SearchFragment uses when saving.
        // The JSON is built before the list is cleared.
        fragment.helper.deleteRow(new DBRow("", fragment.userData.getUserId(), fragment.getString(R.string.api_get_local_search_history), new Gson().toJson(fragment.history), ""));
        fragment.history.clear();
        fragment.historyAdapter.notifyDataSetChanged();
        fragment.listView.removeFooterView(view);
        AnalyticsTracker.trackEvent(fragment.getActivity(),"Arama Ekrani","Gecmisi Temizle Butonu");
    }
}
