/*
 * Done-button handler for the dialog opened without a preset date: it turns the picker's state
 * into a yyyy-MM-dd string, hands it to the owning dialog and then closes the dialog.
 */
package com.drarevo.eshot.account.social;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;

class DatePickerConfirmListener implements View.OnClickListener {
    final Dialog dialog;

    final DateTimePickerDialog owner;

    final DatePicker picker;

    DatePickerConfirmListener(DateTimePickerDialog owner, DatePicker picker, Dialog dialog) {
        this.owner = owner;
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // DatePicker months run 0 to 11, so one is added, and %1$02d pads month and day to two
        // digits: year 2001, month index 2 and day 7 give "2001-03-07".
        owner.onDateSelected(picker.getYear() + "-" + String.format("%1$02d", picker.getMonth() + 1) + "-"
                + String.format("%1$02d", picker.getDayOfMonth()));
        dialog.dismiss();
    }
}
