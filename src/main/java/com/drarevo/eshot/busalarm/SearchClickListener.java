package com.drarevo.eshot.busalarm;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drarevo.eshot.R;

import java.util.Calendar;

/**
 * Listener which catches click event of search button.
 *
 */
class SearchClickListener implements View.OnClickListener
{
    final BusAlarmFragment searchFragment;

    SearchClickListener(final BusAlarmFragment searchFragment) {this.searchFragment = searchFragment;}

    @Override
    public void onClick(View v)
    {
        // All five fields must be set before any check runs; the minute fields are not
        // null-checked here and are read as numbers below.
        if (searchFragment.startHour != null && searchFragment.endHour != null && searchFragment.intervalMinutes != null && searchFragment.busstopId != null && searchFragment.selectedDayValues != null) {
            searchFragment.query.id(R.id.btn_search_drk).enabled(false);

            // Both times are built on today's date with seconds and milliseconds zeroed, so only
            // hour and minute take part in the comparisons.
            final Calendar rightNow = Calendar.getInstance();
            rightNow.set(Calendar.HOUR_OF_DAY, Integer.valueOf(searchFragment.startHour));
            rightNow.set(Calendar.MINUTE, Integer.valueOf(searchFragment
                    .startMinute));
            rightNow.set(Calendar.SECOND, 0);
            rightNow.set(Calendar.MILLISECOND, 0);

            final Calendar noonTime = Calendar.getInstance();
            noonTime.set(Calendar.HOUR_OF_DAY, Integer.valueOf(searchFragment.endHour));
            noonTime.set(Calendar.MINUTE, Integer.valueOf(searchFragment
                    .endMinute));
            noonTime.set(Calendar.SECOND, 0);
            noonTime.set(Calendar.MILLISECOND, 0);
            // An end of 00:00 with a start other than 00:00 means midnight at the end of the day,
            // so the end moves to tomorrow. With a start of 22:00, the window becomes two hours
            // instead of being rejected.
            if(searchFragment.endHour.equals("00") && searchFragment.endMinute.equals("00") && ( !searchFragment.startHour.equals("00") || !searchFragment.startMinute.equals("00")))
                noonTime.add(Calendar.HOUR_OF_DAY, 24);

            if (searchFragment.busstopId.equals(searchFragment.busInfo.busstop_list.get(0).busstop_id)) {
                // Starting at the first stop of the line is refused; the button is enabled again
                // before returning so the user can retry.
                new SweetAlertDialog(searchFragment.getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(searchFragment.getString(R.string.warn))
                        .setContentText(searchFragment.getString(R.string.alert_baslangic_ilk_durak))
                        .setConfirmText(searchFragment.getString(R.string.popup_tamam))
                        .show();
                searchFragment.query.id(R.id.btn_search_drk).enabled(true);
                return;
            }
            // The start must be strictly before the end; equal times are rejected too.
            if  (rightNow.getTime().getTime() >= noonTime.getTime().getTime()) {
                new SweetAlertDialog(searchFragment.getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(searchFragment.getString(R.string.warn))
                        .setContentText(searchFragment.getString(R.string.alert_baslangic_bitisten_buyuk_olamaz))
                        .setConfirmText(searchFragment.getString(R.string.popup_tamam))
                        .show();
                searchFragment.query.id(R.id.btn_search_drk).enabled(true);
                return;
            }
            // The window must be longer than one interval. With 30 minutes, 08:00 to 08:30 is a
            // 1,800,000 ms window against a 1,800,000 ms limit, so it is rejected.
            if  (noonTime.getTime().getTime() - rightNow.getTime().getTime() <= Integer.parseInt(searchFragment.intervalMinutes) * 1000 * 60) {
                new SweetAlertDialog(searchFragment.getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(searchFragment.getString(R.string.warn))
                        .setContentText(searchFragment.getString(R.string.alert_sure_araliktan_buyuk_olamaz))
                        .setConfirmText(searchFragment.getString(R.string.popup_tamam))
                        .show();
                searchFragment.query.id(R.id.btn_search_drk).enabled(true);
                return;
            }

            // The button stays disabled on this path; only the failed checks above enable it
            // again.
            searchFragment.saveAlarm();
        } else {
            // Nothing is disabled on this path, so the button is not touched.
            new SweetAlertDialog(searchFragment.getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(searchFragment.getString(R.string.warn))
                    .setContentText(searchFragment.getString(R.string.empty_fields))
                    .setConfirmText(searchFragment.getString(R.string.popup_tamam))
                    .show();
        }
    }
}
