/*
 * Refilters LineStopsFragment's stops into filteredStops on every text change and refreshes the
 * list.
 */
package com.drarevo.eshot.fragments2;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarevo.eshot.utils.KeyboardHelper;

class SearchTextWatcher implements TextWatcher {

    final private LineStopsFragment fragment;

    SearchTextWatcher(LineStopsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Works from fragment.stops each time, so deleting characters widens the result again
        // instead of filtering an already-narrowed list.
        String query = s.toString().toLowerCase();
        fragment.filteredStops.clear();
        for (int i = 0; i < fragment.stops.size(); i++) {
            // The stop name and the query both go through KeyboardHelper.normalize and
            // lower-casing, and a stop is kept when its processed name contains the processed
            // query.
            String name = KeyboardHelper.normalize(fragment.stops.get(i).getAdi()).toLowerCase();

            if (name.contains(KeyboardHelper.normalize(query.toLowerCase())))
                fragment.filteredStops.add(fragment.stops.get(i));
        }
        // Notifies fragment.adapter, which must be the adapter wrapping filteredStops for the
        // change to show.
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
