/*
 * Checks the alarm form held in the fragment's fields and saves it only when it passes. A click
 * builds today's start and end times from the hour and minute strings, then rejects, in order, a
 * stop equal to the list's first stop, a start not before the end, and a span no longer than the
 * interval. Each rejection shows a warning dialog and turns the button back on, and a pass calls
 * saveAlarm.
 */
package com.drarevo.eshot.busalarm;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drarevo.eshot.R;

import java.util.Calendar;

/**
 * Listener which catches click event of the set alarm button.
 *
 */
class SetAlarmClickListener implements View.OnClickListener
{
    final BusAlarmFragment fragment;

    SetAlarmClickListener(final BusAlarmFragment fragment) {this.fragment = fragment;}

    @Override
    public void onClick(View v)
    {
        if (fragment.startHour != null && fragment.endHour != null && fragment.intervalMinutes != null && fragment.busstopId != null && fragment.selectedDayValues != null) {
            // The button stays disabled once saveAlarm is reached; each rejection below turns it
            // back on.
            fragment.query.id(R.id.btn_search_drk).enabled(false);

            // Both times take today's date from getInstance; zeroing seconds and milliseconds
            // makes their difference a whole number of minutes.
            final Calendar startTime = Calendar.getInstance();
            startTime.set(Calendar.HOUR_OF_DAY, Integer.valueOf(fragment.startHour));
            startTime.set(Calendar.MINUTE, Integer.valueOf(fragment
                    .startMinute));
            startTime.set(Calendar.SECOND, 0);
            startTime.set(Calendar.MILLISECOND, 0);

            final Calendar endTime = Calendar.getInstance();
            endTime.set(Calendar.HOUR_OF_DAY, Integer.valueOf(fragment.endHour));
            endTime.set(Calendar.MINUTE, Integer.valueOf(fragment
                    .endMinute));
            endTime.set(Calendar.SECOND, 0);
            endTime.set(Calendar.MILLISECOND, 0);
            // An end of 00:00 means the midnight after the start: start 22:30 and end 00:00 move
            // the end a day on, 90 minutes later. If both are 00:00 the end stays put and the
            // check below rejects them.
            if(fragment.endHour.equals("00") && fragment.endMinute.equals("00") && ( !fragment.startHour.equals("00") || !fragment.startMinute.equals("00")))
                endTime.add(Calendar.HOUR_OF_DAY, 24);

            if (fragment.busstopId.equals(fragment.busInfo.busstop_list.get(0).busstop_id)) {
                new SweetAlertDialog(fragment.getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(fragment.getString(R.string.warn))
                        .setContentText(fragment.getString(R.string.alert_baslangic_ilk_durak))
                        .setConfirmText(fragment.getString(R.string.popup_tamam))
                        .show();
                fragment.query.id(R.id.btn_search_drk).enabled(true);
                return;
            }
            if  (startTime.getTime().getTime() >= endTime.getTime().getTime()) {
                new SweetAlertDialog(fragment.getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(fragment.getString(R.string.warn))
                        .setContentText(fragment.getString(R.string.alert_baslangic_bitisten_buyuk_olamaz))
                        .setConfirmText(fragment.getString(R.string.popup_tamam))
                        .show();
                fragment.query.id(R.id.btn_search_drk).enabled(true);
                return;
            }
            // The span must exceed the interval: 08:00 to 08:30 with interval "30" gives 1,800,000
            // ms, which is not above 30 × 60,000, so it is rejected.
            if  (endTime.getTime().getTime() - startTime.getTime().getTime() <= Integer.parseInt(fragment.intervalMinutes) * 1000 * 60) {
                new SweetAlertDialog(fragment.getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(fragment.getString(R.string.warn))
                        .setContentText(fragment.getString(R.string.alert_sure_araliktan_buyuk_olamaz))
                        .setConfirmText(fragment.getString(R.string.popup_tamam))
                        .show();
                fragment.query.id(R.id.btn_search_drk).enabled(true);
                return;
            }

            fragment.saveAlarm();
        } else {
            // Reached when any checked field is null; this branch never disabled the button.
            new SweetAlertDialog(fragment.getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(fragment.getString(R.string.warn))
                    .setContentText(fragment.getString(R.string.empty_fields))
                    .setConfirmText(fragment.getString(R.string.popup_tamam))
                    .show();
        }
    }
}
