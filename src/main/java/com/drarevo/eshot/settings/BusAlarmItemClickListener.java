/*
 * Asks for confirmation before a tapped bus alarm is removed.
 */
package com.drarevo.eshot.settings;

import android.view.View;
import android.widget.AdapterView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drarevo.eshot.R;

class BusAlarmItemClickListener implements AdapterView.OnItemClickListener {
    final BusAlarmFragment owner;

    BusAlarmItemClickListener(BusAlarmFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The tapped position is handed to the confirm listener, which looks it up in the
        // fragment's alarms list only if the user confirms; cancel just closes the dialog.
        SweetAlertDialog sweet = new SweetAlertDialog(owner.getActivity(), SweetAlertDialog.WARNING_TYPE);
        sweet.setTitleText(owner.getString(R.string.warn))
                .setContentText(owner.getString(R.string.alert_bus_alarm_request))
                .setConfirmText(owner.getString(R.string.popup_tamam))
                .setCancelText(owner.getString(R.string.vazgec))
                .setCancelClickListener(new AlarmDismissListener(this))
                .setConfirmClickListener(new AlarmRemoveConfirmListener(this, position))
                .show();


    }
}
