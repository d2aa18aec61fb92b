/*
 * Opens the interval picker on a tap; the dialog shows itself from its constructor, so nothing is
 * kept.
 */
package com.drarevo.eshot.busalarm;

import android.view.View;

class IntervalRowListener implements View.OnClickListener{
    final BusAlarmFragment fragment;

    IntervalRowListener(BusAlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new IntervalPickerDialog(this, fragment.getActivity());
    }
}
