/*
 * Builds and shows a one-column picker offering 3 to 10 in steps of one, and hands the chosen
 * number as text to the subclass's onValueSelected. The picker works on indices 0 to 7 with labels
 * laid over them. StopIntervalOkListener reads the index, adds 3 and dismisses the dialog before
 * the callback.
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

public abstract class StopIntervalDialog {

    private Context context;
    NumberPicker intervalPicker;
    private Typeface typeface;

    /**
     * Building the object shows the dialog at once; the OK listener reads intervalPicker after
     * that.
     */
    public StopIntervalDialog(Context context) {
        this.context = context;
        typeface = Fonts.getSemiBoldFont(context);
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_currency);
        dialog.setCancelable(true);
        // Reuses the dialog_currency layout, with its hourPicker view serving as the single
        // interval picker.
        intervalPicker = (NumberPicker) dialog.findViewById(R.id.hourPicker);
        TextView title = ((TextView)dialog.findViewById(R.id.title));
        title.setText(context.getString(R.string.durak_araligi_seciniz));
        title.setTypeface(typeface);

        intervalPicker.setMinValue(0);
        intervalPicker.setMaxValue(7);
        // Eight labels, one per index 0 to 7, whose numbers are the index plus 3.
        // StopIntervalOkListener applies the same offset, so the range, labels and offset must
        // change together.
        intervalPicker.setDisplayedValues(new String[]{
                "3 "  + context.getString(R.string.drk),
                "4 "  + context.getString(R.string.drk),
                "5 "  + context.getString(R.string.drk),
                "6 "  + context.getString(R.string.drk),
                "7 "  + context.getString(R.string.drk),
                "8 "  + context.getString(R.string.drk),
                "9 "  + context.getString(R.string.drk),
                "10 " + context.getString(R.string.drk) });
        intervalPicker.setFocusable(true);
        intervalPicker.setFocusableInTouchMode(true);
        Button buttonSet = (Button) dialog.findViewById(R.id.btn_ok);
        buttonSet.setTypeface(typeface);
        buttonSet.setOnClickListener(new StopIntervalOkListener(this, dialog));
        dialog.show();
    }

    public abstract void onValueSelected(String minutes);

}
