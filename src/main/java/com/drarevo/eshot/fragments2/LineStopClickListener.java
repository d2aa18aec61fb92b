/*
 * Opens a BusesFragment for the tapped stop, passing that stop's getId() value as the line ID and
 * its getAdi() value as the title.
 */
package com.drarevo.eshot.fragments2;

import android.view.View;
import android.widget.AdapterView;

import com.drarevo.eshot.base.BackStackFragment;

class LineStopClickListener implements AdapterView.OnItemClickListener {

    final private LineStopsFragment fragment;

    LineStopClickListener(LineStopsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Indexes filteredStops and not stops, because the adapter shows the filtered list; once the
     * user searches, a position in stops would point at a different stop.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ((BackStackFragment) fragment.getParentFragment()).addFragment(
                BusesFragment.newInstance(fragment.filteredStops.get(position).getId(), fragment.filteredStops.get(position).getAdi()),
                true
        );
    }
}
