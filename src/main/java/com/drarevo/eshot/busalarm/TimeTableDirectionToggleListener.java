/*
 * Logs the tap, flips the timetable direction between "1" and "2", with any value other than "1"
 * becoming "1", and reloads the timetable.
 */
package com.drarevo.eshot.busalarm;

import android.view.View;

import com.drarevo.eshot.utils.AnalyticsTracker;

class TimeTableDirectionToggleListener implements View.OnClickListener{
    final BusTimeTableFragment fragment;

    TimeTableDirectionToggleListener(BusTimeTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        AnalyticsTracker.trackEvent(fragment.getActivity(), "Hareket Saatleri Ekrani", "Yon Degistir Butonu");
        if(fragment.direction!=null){
            if(fragment.direction.equals("1")){
                fragment.direction="2";
            }else{
                fragment.direction="1";
            }
            // The field is changed first because requestBusInfo sends it; a null direction skips
            // the reload entirely.
            fragment.requestBusInfo();
        }
    }
}
