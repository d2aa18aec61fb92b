/*
 * Turns the picker index into an amount as index × 5 + 5, so index 0 gives 5 and index 7 gives 40,
 * matching the labels; the dialog closes before the subclass receives the value.
 */
package com.drarevo.eshot.smartcard;

import android.app.Dialog;
import android.view.View;

class LimitPickerConfirmListener implements View.OnClickListener {
    final LimitPickerDialog picker;
    final Dialog dialog;

    LimitPickerConfirmListener(LimitPickerDialog picker, Dialog dialog) {
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        final String limit = "" + ((picker.picker.getValue() * 5) + 5);
        dialog.dismiss();
        picker.onLimitSelected(limit);
    }
}
