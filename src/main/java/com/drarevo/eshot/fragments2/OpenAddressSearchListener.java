/*
 * Click handler from MoreFragment that pushes a new AddressSearchFragment onto the parent
 * BackStackFragment, so each tap starts with an empty address choice.
 */
package com.drarevo.eshot.fragments2;

import android.view.View;

import com.drarevo.eshot.base.BackStackFragment;

class OpenAddressSearchListener implements android.view.View.OnClickListener {
    final MoreFragment fragment;

    OpenAddressSearchListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((BackStackFragment) fragment.getParentFragment()).addFragment(new AddressSearchFragment(), true);
    }
}
