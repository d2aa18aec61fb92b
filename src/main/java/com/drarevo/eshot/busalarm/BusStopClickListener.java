/*
 * When a stop is tapped in BusStopListFragment, posts that stop on AlarmBusstopEventBus so
 * onAlarmBusstopUpdate in BusAlarmFragment can store its id and title. It then pops the list off
 * the parent back stack.
 */
package com.drarevo.eshot.busalarm;

import android.view.View;
import android.widget.AdapterView;

import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.holders.AlarmBusstopEventBus;
import com.drarevo.eshot.listeners.OnAlarmBusstopUpdate;

class BusStopClickListener implements android.widget.AdapterView.OnItemClickListener {
    final BusStopListFragment fragment;

    BusStopClickListener(BusStopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlarmBusstopEventBus.getInstance().post(new OnAlarmBusstopUpdate(fragment.stops.get(position)));
        ((BackStackFragment)fragment.getParentFragment()).popFragment();
    }
}
