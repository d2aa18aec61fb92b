/*
 * Builds and shows a title-less, cancelable time dialog from the constructor itself, so creating
 * an instance of a subclass is enough to display it. The hour picker offers 0 to 23 with two-digit
 * labels, and the minute picker allows only the value 0. The OK button passes this object and the
 * dialog to TimeOkListener, which reads both pickers, dismisses the dialog and calls the
 * subclass's onTimeSelected.
 */
package com.drarevo.eshot.smartcard;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.drarevo.eshot.R;
import com.drarevo.eshot.helpers.Fonts;

import net.simonvt.numberpicker.NumberPicker;

public abstract class AlarmTimeDialog {

    private Typeface typeface;
    private Context context;

    public AlarmTimeDialog(Context context) {
        this.context = context;
        this.typeface = Fonts.getSemiBoldFont(context);

        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_time);
        dialog.setCancelable(true);

        // The pickers are package-private fields so that TimeOkListener can read their values when
        // OK is pressed.
        hourPicker = (NumberPicker) dialog.findViewById(R.id.hourPicker);
        minutePicker = (NumberPicker) dialog.findViewById(R.id.minutePicker);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText(context.getString(R.string.alarm_bildirim_saatini_seciniz));
        title.setTypeface(typeface);

        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        // The labels only change what is shown: getValue still returns the number, so the label
        // "07" gives 7.
        hourPicker.setDisplayedValues(new String[] { "00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12",
                "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23" });
        hourPicker.setFocusable(true);
        hourPicker.setFocusableInTouchMode(true);

        minutePicker.setMinValue(0);
        // Min and max are equal, so 0 is the only value; TimeOkListener turns it into the minute
        // string "00".
        minutePicker.setMaxValue(0);
        minutePicker.setDisplayedValues(new String[] { "00" });
        minutePicker.setFocusable(true);
        minutePicker.setFocusableInTouchMode(true);

        Button okButton = (Button) dialog.findViewById(R.id.btn_ok);
        okButton.setTypeface(typeface);
        okButton.setOnClickListener(new TimeOkListener(this, dialog));

        dialog.show();
    }

    NumberPicker hourPicker;
    NumberPicker minutePicker;


    /**
     * Receives the strings built by TimeOkListener, for example "07" and "00".
     */
    public abstract void onTimeSelected(String time, String minutes);
}
