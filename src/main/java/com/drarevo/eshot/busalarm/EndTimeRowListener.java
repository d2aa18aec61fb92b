/*
 * Opens the end-time picker on a tap; constructing the dialog shows it, so the instance is not
 * kept.
 */
package com.drarevo.eshot.busalarm;

import android.view.View;

class EndTimeRowListener implements View.OnClickListener{
    final BusAlarmFragment fragment;

    EndTimeRowListener(BusAlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new EndTimePickerDialog(this, fragment.getActivity());
    }
}
