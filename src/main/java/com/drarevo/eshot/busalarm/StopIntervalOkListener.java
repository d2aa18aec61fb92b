/*
 * Turns the picker index into the number it shows, so index 2 gives "5". It closes the dialog,
 * then passes the text to onValueSelected.
 */
package com.drarevo.eshot.busalarm;

import android.app.Dialog;
import android.view.View;

class StopIntervalOkListener implements View.OnClickListener{
    final StopIntervalDialog parent;
    final Dialog dialog;

    StopIntervalOkListener(StopIntervalDialog parent, Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String intervalString;
        intervalString = "" + (parent.intervalPicker.getValue() + 3);
        dialog.dismiss();
        parent.onValueSelected(intervalString);
    }
}
