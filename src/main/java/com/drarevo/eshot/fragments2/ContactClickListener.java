/*
 * Opens the contact screen from the More menu by passing a new ContactTabsFragment to the
 * addFragment method of the MoreFragment's parent BackStackFragment.
 */
package com.drarevo.eshot.fragments2;

import android.view.View;

import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.contact.ContactTabsFragment;

class ContactClickListener implements View.OnClickListener {

    final private MoreFragment fragment;

    ContactClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((BackStackFragment) fragment.getParentFragment()).addFragment(new ContactTabsFragment(), true);
    }
}
