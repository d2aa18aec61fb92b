/*
 * On OK, posts the day list, with every toggle made, on AlarmDaysEventBus, where
 * BusAlarmFragment's subscriber receives it. It then pops this screen off the parent back stack.
 */
package com.drarevo.eshot.busalarm;

import android.view.View;

import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.holders.AlarmDaysEventBus;
import com.drarevo.eshot.listeners.OnAlarmDaysUpdate;

class AlarmDaysSaveListener implements View.OnClickListener{
    final AlarmDaysFragment fragment;

    AlarmDaysSaveListener(AlarmDaysFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AlarmDaysEventBus.getInstance().post(new OnAlarmDaysUpdate(fragment.days));
        ((BackStackFragment)fragment.getParentFragment()).popFragment();
    }
}
