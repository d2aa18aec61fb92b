/*
 * Click handler from MoreFragment that pushes a new MajorCategoriesFragment onto the parent
 * fragment; the cast requires that parent to be a BackStackFragment.
 */
package com.drarevo.eshot.fragments2;

import android.view.View;

import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.major.ui.MajorCategoriesFragment;

class OpenTransferMenuListener implements android.view.View.OnClickListener {
    final MoreFragment fragment;

    OpenTransferMenuListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((BackStackFragment) fragment.getParentFragment()).addFragment(new MajorCategoriesFragment(), true);
    }
}
