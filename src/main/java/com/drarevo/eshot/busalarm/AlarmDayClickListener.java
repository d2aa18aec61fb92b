/*
 * Flips the checked flag of the tapped day row and redraws the list through the adapter.
 */
package com.drarevo.eshot.busalarm;

import android.view.View;
import android.widget.AdapterView;

class AlarmDayClickListener implements AdapterView.OnItemClickListener{
    final AlarmDaysFragment fragment;

    AlarmDayClickListener(AlarmDaysFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The element is changed in place in the list the fragment shares with its caller, so the
        // caller sees the toggle too.
        fragment.days.get(position).checked = !(fragment.days.get(position).checked);
        fragment.daysAdapter.notifyDataSetChanged();
    }
}
