/*
 * Each click builds a new AnnouncementListFragment and passes true to addFragment, as the other
 * MoreFragment handlers do; the MoreFragment's parent must be a BackStackFragment for the cast to
 * succeed.
 */
package com.drarevo.eshot.fragments2;

import android.view.View;

import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.announcements.AnnouncementListFragment;

/**
 * Opens the announcements list on the parent back stack.
 */
class OpenAnnouncementsListener implements android.view.View.OnClickListener {
    final MoreFragment fragment;

    OpenAnnouncementsListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((BackStackFragment) fragment.getParentFragment()).addFragment(new AnnouncementListFragment(), true);
    }
}
