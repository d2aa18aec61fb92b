/*
 * Receives the interval, 3 to 10, from the interval picker and stores it on BusAlarmFragment as
 * the timediffer that saveAlarm sends. It shows the value with its unit and reveals the done mark.
 */
package com.drarevo.eshot.busalarm;

import android.content.Context;

import com.drarevo.eshot.R;

class IntervalPickerDialog extends StopIntervalDialog {
    final IntervalRowListener rowListener;

    IntervalPickerDialog(IntervalRowListener rowListener, Context context) {
        super(context);
        this.rowListener = rowListener;
    }

    @Override
    public void onValueSelected(String minutes) {
        rowListener.fragment.intervalMinutes = minutes;
        rowListener.fragment.query.id(R.id.title_aralik).text(minutes + rowListener.fragment.getString(R.string.dk));
        rowListener.fragment.query.id(R.id.done3).visible();
    }
}
