/*
 * Closes the success popup and pops the alarm screen from its parent; the parent fragment must be
 * a BackStackFragment, or the cast throws.
 */
package com.drarevo.eshot.smartcard;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drarevo.eshot.base.BackStackFragment;

class AlarmResultCallback implements SweetAlertDialog.OnSweetClickListener {
    final AlarmFragment fragment;

    AlarmResultCallback(AlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        ((BackStackFragment) fragment.getParentFragment()).popFragment();
    }
}
