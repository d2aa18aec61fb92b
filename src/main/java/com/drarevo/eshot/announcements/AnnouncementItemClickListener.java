package com.drarevo.eshot.announcements;

import android.view.View;
import android.widget.AdapterView;

import com.drarevo.eshot.base.BackStackFragment;

/**
 * Opens the tapped announcement's content as a detail page in the parent back stack.
 */
class AnnouncementItemClickListener implements AdapterView.OnItemClickListener {
    final AnnouncementListFragment listFragment;

    AnnouncementItemClickListener(AnnouncementListFragment fragment) {
        this.listFragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Assumes the list fragment is hosted inside a BackStackFragment; otherwise this cast
        // throws.
        // Position indexes the same list the adapter was built from in setupList.
        ((BackStackFragment) listFragment.getParentFragment()).addFragment(AnnouncementDetailFragment.newInstance(listFragment.announcements.get(position).content), true);
    }
}
