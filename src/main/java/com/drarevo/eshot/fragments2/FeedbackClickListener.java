/*
 * Opens the feedback screen from the More menu by passing a new FeedbackFragment to the
 * addFragment method of the MoreFragment's parent BackStackFragment.
 */
package com.drarevo.eshot.fragments2;

import android.view.View;

import com.drarevo.eshot.base.BackStackFragment;

class FeedbackClickListener implements View.OnClickListener {

    final private MoreFragment fragment;

    FeedbackClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((BackStackFragment) fragment.getParentFragment()).addFragment(new FeedbackFragment(), true);
    }
}
