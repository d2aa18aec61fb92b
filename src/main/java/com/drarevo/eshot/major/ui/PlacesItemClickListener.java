/*
 * Opens MajorResultsFragment for the tapped place, taken from PlacesFragment.places by row
 * position and pushed onto the parent BackStackFragment.
 */
package com.drarevo.eshot.major.ui;

import android.view.View;
import android.widget.AdapterView;

import com.drarevo.eshot.base.BackStackFragment;

class PlacesItemClickListener implements AdapterView.OnItemClickListener {
    final PlacesFragment fragment;

    PlacesItemClickListener(PlacesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * forPlace stores the place as JSON, so the results screen can restore it if it is recreated.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        ((BackStackFragment)fragment.getParentFragment()).addFragment(MajorResultsFragment.forPlace(fragment.places.get(position)), true);
    }
}
