/*
 * Opens the gender picker when the gender row is tapped by adding a new GenderFragment to the
 * parent, which must be a BackStackFragment or the cast throws.
 */
package com.drarevo.eshot.account.social;

import android.view.View;

import com.drarevo.eshot.base.BackStackFragment;

class OpenGenderRowListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    OpenGenderRowListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((BackStackFragment) fragment.getParentFragment()).addFragment(new GenderFragment(), true);
    }
}
