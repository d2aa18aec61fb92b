/*
 * Builds and shows a custom date dialog as soon as a subclass is constructed, and calls the
 * subclass's onDateSelected when the done button is pressed. One constructor presets the picker
 * from a "yyyy-MM-dd" string and the other leaves the picker's own initial date. On API 11 and
 * later, both limit selection to dates no later than the moment the dialog is built. The done
 * button gets a listener that formats the picked date and dismisses the dialog, so a subclass only
 * implements onDateSelected.
 */
package com.drarevo.eshot.account.social;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.drarevo.eshot.R;
import com.drarevo.eshot.helpers.Fonts;

import java.util.Date;

public abstract class DateTimePickerDialog {

    /**
     * Called with the picked date in the form yyyy-MM-dd.
     */
    public abstract void onDateSelected(String result);

    public DateTimePickerDialog(Context context, String date) {
        // The string must have three dash-separated numeric parts; fewer parts throw
        // ArrayIndexOutOfBoundsException and non-numbers throw NumberFormatException, before any
        // dialog is created.
        String[] parts = date.split("-");
        int year = Integer.parseInt(parts[0]);
        int month = Integer.parseInt(parts[1]);
        int day = Integer.parseInt(parts[2]);

        Typeface typefaceSemibold = Fonts.getSemiBoldFont(context);

        final Dialog dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_time);
        final DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datePicker1);

        // setMaxDate exists only from API 11, so older devices get no upper limit.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            datePicker.setMaxDate(new Date().getTime());

        // DatePicker counts months from zero: "1990-05-17" presets month index 4.
        month = month - 1;

        datePicker.init(year, month, day, null);

        dialog.show();

        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setTypeface(typefaceSemibold);
        Button okBtn = (Button) dialog.findViewById(R.id.cal_done);
        // The listener keeps the only reference to this object, so callers can construct the
        // dialog and discard the instance; the result still arrives through onDateSelected.
        okBtn.setOnClickListener(new DatePickerOkListener(this, datePicker, dialog));
    }

    public DateTimePickerDialog(Context context) {
        Typeface typefaceSemibold = Fonts.getSemiBoldFont(context);

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_date_time);
        DatePicker datePicker = (DatePicker) dialog.findViewById(R.id.datePicker1);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            datePicker.setMaxDate(new Date().getTime());

        dialog.show();

        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setTypeface(typefaceSemibold);
        Button okBtn = (Button) dialog.findViewById(R.id.cal_done);
        // This constructor wires the confirm listener, which formats the result the same way as
        // the preset variant's listener.
        okBtn.setOnClickListener(new DatePickerConfirmListener(this, datePicker, dialog));
    }
}
