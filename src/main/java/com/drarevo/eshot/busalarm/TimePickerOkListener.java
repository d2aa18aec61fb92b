/*
 * Converts both picker indices into the text shown, closes the dialog and passes hour and minute
 * to onTimeSelected.
 */
package com.drarevo.eshot.busalarm;

import android.app.Dialog;
import android.view.View;

class TimePickerOkListener implements View.OnClickListener{
    final TimePickerDialog parent;
    final Dialog dialog;

    TimePickerOkListener(TimePickerDialog parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String hourString, minuteString;
        // Hours below 10 get a leading zero, so 7 gives "07".
        hourString = parent.hourPicker.getValue() < 10 ? "0" + parent.hourPicker.getValue() : "" + parent.hourPicker.getValue();
        // Index 0 gives "00"; any other index is multiplied by 15, so index 3 gives "45".
        minuteString = parent.minutePicker.getValue() < 1 ? "0" + parent.minutePicker.getValue() : "" + parent.minutePicker.getValue() * 15;
        dialog.dismiss();
        parent.onTimeSelected(hourString, minuteString);
    }
}
