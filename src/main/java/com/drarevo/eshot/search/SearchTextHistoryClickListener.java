/*
 * Gives history taps the same dispatch as SearchHistoryItemClickListener. SearchTextWatcher
 * installs it on the history list each time the search box is emptied, reaching the fragment
 * through the watcher. Bus lines and bus stops open their info screens, and plain text entries
 * return to the search box.
 */
package com.drarevo.eshot.search;

import android.view.View;
import android.widget.AdapterView;

import com.drarevo.eshot.R;
import com.drarevo.eshot.busalarm.BusInfoFragment;
import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.busstop.BusStopInfoFragment;
import com.drarevo.eshot.utils.KeyboardHelper;

class SearchTextHistoryClickListener implements AdapterView.OnItemClickListener {

    final SearchTextWatcher watcher;

    SearchTextHistoryClickListener(final SearchTextWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        KeyboardHelper.hideKeyboard(watcher.fragment.getActivity());
        // The history is read through the watcher's fragment, the same list the rebuilt history
        // adapter shows.
        if (watcher.fragment.history.get(position).type == 1) {
            ((BackStackFragment) watcher.fragment.getParentFragment()).addFragment(BusInfoFragment.newInstance(watcher.fragment.history.get(position).history_id), true);
        } else if (watcher.fragment.history.get(position).type == 2) {
            ((BackStackFragment) watcher.fragment.getParentFragment()).addFragment(BusStopInfoFragment.newInstance(watcher.fragment.history.get(position).history_id), true);
        } else {
            // For a non-empty title, the new text makes the watcher hide the history and post the
            // title to both result lists.
            watcher.fragment.query.id(R.id.edt_search).getEditText().setText(watcher.fragment.history.get(position).title);
        }
    }
}
