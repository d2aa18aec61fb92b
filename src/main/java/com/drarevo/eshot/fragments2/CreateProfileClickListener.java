/*
 * Opens ProfileFragment from the More menu's profile button. MoreFragment labels that button
 * create or edit depending on the user state, and the same screen opens either way.
 */
package com.drarevo.eshot.fragments2;

import android.view.View;

import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.account.social.ProfileFragment;

class CreateProfileClickListener implements View.OnClickListener {

    final private MoreFragment fragment;

    CreateProfileClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((BackStackFragment) fragment.getParentFragment()).addFragment(new ProfileFragment(), true);
    }
}
