/*
 * Lets the user pick an alarm amount from eight fixed steps; the constructor builds and shows the
 * dialog at once, so callers only create an instance. On confirm, LimitPickerConfirmListener
 * converts the chosen index and hands the amount string to onLimitSelected, which subclasses
 * implement.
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

public abstract class LimitPickerDialog {
    private Context context;
    private Typeface typeface;
    /**
     * Package-private so the confirm listener can read the selected index.
     */
    NumberPicker picker;

    /**
     * Receives the amount as a plain number string such as "15", without the lira sign.
     */
    public abstract void onLimitSelected(final String selected);

    public LimitPickerDialog(Context context) {
        this.context = context;
        typeface = Fonts.getSemiBoldFont(context);
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_currency);
        dialog.setCancelable(true);
        picker = (NumberPicker) dialog.findViewById(R.id.hourPicker);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText(context.getString(R.string.alarm_alt_limiti));
        title.setTypeface(typeface);
        // The 0–7 range gives exactly one index per displayed label; the confirm listener maps
        // each index back to its amount.
        picker.setMinValue(0);
        picker.setMaxValue(7);
        picker.setDisplayedValues(new String[]{"5 ₺", "10 ₺", "15 ₺", "20 ₺", "25 ₺", "30 ₺", "35 ₺", "40 ₺"});
        //NumberPicker class' ı bir değer gösterip kullanıcıların seçmesini sağlıyor
        //Burada setMaxValue kısımı Limit Picker'ı 8 değere kadar açıyor ve çıkan değerleri setDisplayedValues kısmında gösteriyor
        picker.setFocusable(true);
        picker.setFocusableInTouchMode(true);
        Button btn_ok = (Button) dialog.findViewById(R.id.btn_ok);
        btn_ok.setTypeface(typeface);

        btn_ok.setOnClickListener(new LimitPickerConfirmListener(this, dialog));
        dialog.show();
    }
}
