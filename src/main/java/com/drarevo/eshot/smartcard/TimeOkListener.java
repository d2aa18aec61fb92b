/*
 * OK-button handler for AlarmTimeDialog that formats the chosen hour and minute as text, dismisses
 * the dialog and then reports both values.
 */
package com.drarevo.eshot.smartcard;

import android.app.Dialog;
import android.view.View;

class TimeOkListener implements View.OnClickListener {

    private final AlarmTimeDialog picker;
    private final Dialog dialog;

    TimeOkListener(AlarmTimeDialog picker, Dialog dialog) {
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A leading zero is added below 10: 7 gives "07", and 15 gives "15".
        String time = picker.hourPicker.getValue() < 10 ? "0" + picker.hourPicker.getValue() : picker.hourPicker.getValue() + "";
        String minutes = "";
        // The value counts five-minute steps: 0 gives "00", 1 gives "05" and 3 gives "15".
        if (picker.minutePicker.getValue() < 2) {
            minutes = "0" + picker.minutePicker.getValue() * 5;
        } else
            minutes = picker.minutePicker.getValue() * 5 + "";

        dialog.dismiss();
        picker.onTimeSelected(time, minutes);
    }
}
