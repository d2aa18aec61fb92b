/*
 * Done-button handler for the dialog opened with a preset date; it reports the picked date to the
 * owning dialog as yyyy-MM-dd and then dismisses the dialog.
 */
package com.drarevo.eshot.account.social;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;

class DatePickerOkListener implements View.OnClickListener {
    final Dialog dialog;
    final DateTimePickerDialog owner;
    final DatePicker picker;

    DatePickerOkListener(DateTimePickerDialog owner, DatePicker picker, Dialog dialog) {
        this.owner = owner;
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Adding one undoes the zero-based month the owner set when presetting, so an untouched
        // preset of "1990-5-7" comes back as "1990-05-07".
        owner.onDateSelected(picker.getYear() + "-" + String.format("%1$02d", picker.getMonth() + 1) + "-" + String.format("%1$02d",
                picker.getDayOfMonth()));
        dialog.dismiss();
    }
}
