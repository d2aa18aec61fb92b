/*
 * Builds and shows an hour and minute picker whose OK button passes the chosen time as two strings
 * to the subclass's onTimeSelected. Hours run 0 to 23, and minutes come in quarter-hour steps.
 * Both pickers work on indices with padded labels laid over them, which TimePickerOkListener
 * converts back to text.
 */
package com.drarevo.eshot.busalarm;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.drarevo.eshot.R;
import com.drarevo.eshot.helpers.Fonts;

import net.simonvt.numberpicker.NumberPicker;

public abstract class TimePickerDialog {

    private Context context;
    NumberPicker hourPicker;
    NumberPicker minutePicker;
    private Typeface typeface;

    public TimePickerDialog(Context context) {
        this.context = context;
        typeface = Fonts.getSemiBoldFont(context);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_time);
        dialog.setCancelable(true);
        hourPicker = (NumberPicker) dialog.findViewById(R.id.hourPicker);
        minutePicker = (NumberPicker) dialog.findViewById(R.id.minutePicker);
        TextView title = ((TextView)dialog.findViewById(R.id.title));
        title.setText(context.getString(R.string.alarm_bildirim_saatini_seciniz));
        title.setTypeface(typeface);

        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        // Each label is its index padded to two digits, the same form TimePickerOkListener
        // produces.
        hourPicker.setDisplayedValues(new String[] { "00","01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23" });
        hourPicker.setFocusable(true);
        hourPicker.setFocusableInTouchMode(true);
        minutePicker.setMinValue(0);
        // Indices 0 to 3 stand for 0, 15, 30 and 45 minutes. TimePickerOkListener multiplies by
        // 15, so these labels and that factor must change together.
        minutePicker.setMaxValue(3);
        minutePicker.setDisplayedValues(new String[]{"00", "15", "30", "45"});
        minutePicker.setFocusable(true);
        minutePicker.setFocusableInTouchMode(true);
        Button buttonSet = (Button) dialog.findViewById(R.id.btn_ok);
        buttonSet.setTypeface(typeface);
        buttonSet.setOnClickListener(new TimePickerOkListener(this, dialog));
        dialog.show();
    }

    public abstract void onTimeSelected(String hour, String minutes);

}
