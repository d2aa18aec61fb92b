/*
 * Confirm handler for the dialog shown after a successful profile save: it closes the dialog first
 * and then pops the edit-profile fragment off its parent BackStackFragment.
 */
package com.drarevo.eshot.account.social;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.drarevo.eshot.base.BackStackFragment;

class ProfileUpdateConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final EditProfileFragment fragment;

    ProfileUpdateConfirmListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismiss();
        ((BackStackFragment) fragment.getParentFragment()).popFragment();
    }
}
