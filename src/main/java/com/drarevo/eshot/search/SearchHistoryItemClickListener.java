/*
 * Opens a past search when its history row is tapped. Type 1 opens the bus line screen and type 2
 * the bus stop screen, both using the stored id on the parent back stack fragment. Any other type
 * puts the title back into the search box.
 */
package com.drarevo.eshot.search;

import android.view.View;
import android.widget.AdapterView;

import com.drarevo.eshot.R;
import com.drarevo.eshot.busalarm.BusInfoFragment;
import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.busstop.BusStopInfoFragment;
import com.drarevo.eshot.utils.KeyboardHelper;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final SearchFragment fragment;

    SearchHistoryItemClickListener(final SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        KeyboardHelper.hideKeyboard(fragment.getActivity());
        // The type and history_id come either from addToHistory or from entries posted by the
        // result lists.
        if (fragment.history.get(position).type == 1) {
            ((BackStackFragment) fragment.getParentFragment()).addFragment(BusInfoFragment.newInstance(fragment.history.get(position).history_id), true);
        } else if (fragment.history.get(position).type == 2) {
            ((BackStackFragment) fragment.getParentFragment()).addFragment(BusStopInfoFragment.newInstance(fragment.history.get(position).history_id), true);
        } else {
            // Setting the text fires SearchTextWatcher, which shows the result lists and filters
            // them by this title.
            fragment.query.id(R.id.edt_search).getEditText().setText(fragment.history.get(position).title);
        }
    }
}
