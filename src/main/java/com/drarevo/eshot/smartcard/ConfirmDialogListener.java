/*
 * Confirm handler for a SweetAlert dialog that dismisses it and then pops the current fragment
 * from its parent's back stack; the parent must be a BackStackFragment, otherwise the cast throws.
 */
package com.drarevo.eshot.smartcard;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drarevo.eshot.base.BackStackFragment;

class ConfirmDialogListener implements SweetAlertDialog.OnSweetClickListener {

    private final FavoritesFragment fragment;

    ConfirmDialogListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();
        ((BackStackFragment) fragment.getParentFragment()).popFragment();
    }
}
