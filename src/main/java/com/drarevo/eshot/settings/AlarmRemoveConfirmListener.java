/*
 * Confirms removal of a bus alarm: closes the dialog, records which alarm was picked and asks the
 * server to delete it.
 */
package com.drarevo.eshot.settings;

import cn.pedant.SweetAlert.SweetAlertDialog;

class AlarmRemoveConfirmListener implements SweetAlertDialog.OnSweetClickListener {
    final BusAlarmItemClickListener itemListener;
    final int position;

    AlarmRemoveConfirmListener(BusAlarmItemClickListener itemListener, int position) {
        this.itemListener = itemListener;
        this.position = position;
    }

    @Override
    public void onClick(SweetAlertDialog dialog) {
        dialog.dismiss();

        // selectedAlarm is kept so checkResponse can drop that same alarm once the server
        // confirms.
        itemListener.owner.selectedAlarm = itemListener.owner.alarms.get(position);
        itemListener.owner.removeAlarm(itemListener.owner.selectedAlarm);

    }
}
