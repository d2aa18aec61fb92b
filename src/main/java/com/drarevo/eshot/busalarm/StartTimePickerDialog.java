/*
 * Receives the start time from the shared time picker. It stores hour and minute on
 * BusAlarmFragment, where saveAlarm reads them, and shows them as HH:MM in the start-time row.
 */
package com.drarevo.eshot.busalarm;

import android.content.Context;

import com.drarevo.eshot.R;

class StartTimePickerDialog extends TimePickerDialog {

    final StartTimeRowListener rowListener;

    StartTimePickerDialog(StartTimeRowListener rowListener, Context context) {
        super(context);
        this.rowListener = rowListener;
    }

    @Override
    public void onTimeSelected(String hours, String minutes) {
        rowListener.fragment.startHour = hours;
        rowListener.fragment.startMinute = minutes;
        rowListener.fragment.query.id(R.id.title_baslangic).text(hours + ":" + minutes);
    }
}
