/*
 * Handles the cancel button of the alarm removal dialog by closing the dialog, leaving the alarm
 * list untouched.
 */
package com.drarevo.eshot.settings;

import cn.pedant.SweetAlert.SweetAlertDialog;

class AlarmDismissListener implements SweetAlertDialog.OnSweetClickListener {
    final BusAlarmItemClickListener itemListener;

    AlarmDismissListener(BusAlarmItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(SweetAlertDialog sDialog) {
        sDialog.dismiss();
    }
}
