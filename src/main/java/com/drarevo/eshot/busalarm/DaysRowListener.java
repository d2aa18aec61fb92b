/*
 * Pushes AlarmDaysFragment with the form's own alarmDays list, so the picker edits that same list
 * in place rather than a copy.
 */
package com.drarevo.eshot.busalarm;

import android.view.View;

import com.drarevo.eshot.base.BackStackFragment;

class DaysRowListener implements View.OnClickListener{
    final BusAlarmFragment fragment;

    DaysRowListener(BusAlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((BackStackFragment)fragment.getParentFragment()).addFragment(AlarmDaysFragment.newInstance(fragment.alarmDays), true);
    }
}
