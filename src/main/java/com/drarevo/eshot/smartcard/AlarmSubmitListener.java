/*
 * Guards the alarm submit button: with both a time and a limit chosen it sends the alarm,
 * otherwise it shows a warning popup that reuses the limit prompt text, and nothing is sent.
 */
package com.drarevo.eshot.smartcard;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drarevo.eshot.R;

class AlarmSubmitListener implements View.OnClickListener {
    final AlarmFragment fragment;

    AlarmSubmitListener(AlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.checkTime != null && fragment.checkLimit != null) {
            fragment.submitAlarm();
        } else {
            new SweetAlertDialog(fragment.getActivity(), SweetAlertDialog.WARNING_TYPE).setTitleText(fragment.getString(R.string.warn)).setContentText(fragment.getString(R.string.alarm_alt_limiti)).setConfirmText(fragment.getString(R.string.popup_tamam)).show();
        }
    }
}
