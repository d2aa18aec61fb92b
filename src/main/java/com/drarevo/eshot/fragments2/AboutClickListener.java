/*
 * Pushes a new AboutFragment through the addFragment method of the MoreFragment's parent
 * BackStackFragment when clicked, so the About screen opens inside the More tab.
 */
package com.drarevo.eshot.fragments2;

import android.view.View;

import com.drarevo.eshot.base.BackStackFragment;

class AboutClickListener implements View.OnClickListener {

    final private MoreFragment fragment;

    AboutClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((BackStackFragment) fragment.getParentFragment()).addFragment(new AboutFragment(), true);
    }
}
