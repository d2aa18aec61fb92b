package com.drarevo.eshot.announcements;

import android.view.View;
import android.widget.AdapterView;

import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.models.ESAnnouncements;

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
        BackStackFragment parentFragment = (BackStackFragment) listFragment.getParentFragment();
        // Position indexes the same list the adapter was built from in setupList.
        parentFragment.addFragment(AnnouncementDetailFragment.newInstance(((ESAnnouncements) listFragment.announcements.get(position)).content), true);
    }
}
