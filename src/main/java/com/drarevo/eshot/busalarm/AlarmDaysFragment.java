/*
 * Shows a checkable list of alarm days. The list given to newInstance is stored by reference and
 * handed to the adapter and both listeners. AlarmDayClickListener flips flags on its elements, and
 * AlarmDaysSaveListener posts the same list back on AlarmDaysEventBus when OK is pressed.
 */
package com.drarevo.eshot.busalarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.models.AlarmDays;
import com.drarevo.eshot.adapter.bus.AlarmDaysAdapter;

import java.util.ArrayList;

public class AlarmDaysFragment extends BaseFragment {

    ArrayList<AlarmDays> days;
    AlarmDaysAdapter daysAdapter;
    private ListView listView;

    /**
     * The list is kept as the same object the caller passed in, not placed in fragment arguments.
     */
    public static AlarmDaysFragment newInstance(ArrayList<AlarmDays> days) {

        AlarmDaysFragment fragment = new AlarmDaysFragment();
        fragment.days=days;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alarm_days_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        query = new AQuery(getActivity(), view);

        new CustomActionBar(getActivity(), getSupportActionBar()).setTitle(getString(R.string.gun_seciniz));

        // Adapter and click listener read one days list, so calling notifyDataSetChanged after a
        // toggle is enough to show the new state.
        daysAdapter = new AlarmDaysAdapter(getActivity(), days);
        listView = (ListView) getView().findViewById(R.id.lv_bus_info);
        listView.setAdapter(daysAdapter);
        listView.setOnItemClickListener(new AlarmDayClickListener(this));

        query.id(R.id.btn_ok).clicked(new AlarmDaysSaveListener(this));

    }
}
