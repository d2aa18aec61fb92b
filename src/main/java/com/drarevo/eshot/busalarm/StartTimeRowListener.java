/*
 * Opens the start-time picker on a tap; constructing the dialog shows it, so the instance is not
 * kept.
 */
package com.drarevo.eshot.busalarm;

import android.view.View;

class StartTimeRowListener implements View.OnClickListener{
    final BusAlarmFragment fragment;

    StartTimeRowListener(BusAlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new StartTimePickerDialog(this, fragment.getActivity());
    }
}
