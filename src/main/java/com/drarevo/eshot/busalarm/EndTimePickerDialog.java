/*
 * Receives the end time from the shared time picker. It stores hour and minute on
 * BusAlarmFragment, where saveAlarm reads them, and shows them as HH:MM in the end-time row.
 */
package com.drarevo.eshot.busalarm;

import android.content.Context;

import com.drarevo.eshot.R;

class EndTimePickerDialog extends TimePickerDialog{
    final EndTimeRowListener rowListener;

    EndTimePickerDialog(EndTimeRowListener rowListener, Context context) {
        super(context);
        this.rowListener = rowListener;
    }

    @Override
    public void onTimeSelected(String hours, String minutes) {
        rowListener.fragment.endHour = hours;
        rowListener.fragment.endMinute = minutes;
        rowListener.fragment.query.id(R.id.title_bitis).text(hours + ":" + minutes);
    }
}
