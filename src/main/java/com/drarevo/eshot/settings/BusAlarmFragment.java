/*
 * Lists the user's bus alarms and deletes one on request. The alarms list is shared with the
 * adapter, so checkResponse edits it in place and only needs notifyDataSetChanged to redraw. A tap
 * opens a confirmation dialog; confirming stores selectedAlarm and calls removeAlarm, and a
 * successful reply removes that entry locally.
 */
package com.drarevo.eshot.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.eshot.R;
import com.drarevo.eshot.adapter.AlarmListAdapter;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.ESBusAlarm;
import com.drarevo.eshot.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BusAlarmFragment extends BaseFragment {

    private AlarmListAdapter adapter;
    private ListView listView;
    /**
     * Same instance handed to AlarmListAdapter; replacing it instead of editing it would detach it
     * from the adapter.
     */
    ArrayList<ESBusAlarm> alarms;
    /**
     * Set just before removeAlarm so the removal reply knows which entry to drop.
     */
    ESBusAlarm selectedAlarm;

    @SuppressWarnings("unchecked")
    private void fetchAlarms() {
        Map<String, Object> params = new HashMap<>();
        createApiCall(getString(R.string.base_url) + getString(R.string.api_get_bus_alarms), params).send();
    }

    @SuppressWarnings("unchecked")
    final void removeAlarm(ESBusAlarm alarm) {
        Map<String, Object> params = new HashMap<>();
        // The server identifies the alarm by its id field.
        params.put("alarm_id", alarm.id);
        createApiCall(getString(R.string.base_url) + getString(R.string.api_remove_bus_alarm), params).send();
    }

    @Override
    public boolean checkResponse(final BaseObject response, Map<String, Object> params, Map<String, Object> headers, String url) {
        if (url.equals(getString(R.string.api_remove_bus_alarm))) {
            // The entry leaves the local list only after the server reports success.
            if (response.isStatus()) {
                alarms.remove(selectedAlarm);
                adapter.notifyDataSetChanged();
            }
        } else if (url.equals(getString(R.string.api_get_bus_alarms))) {
            // Cleared first so a repeated fetch does not duplicate entries; with code 205 nothing
            // is parsed and the list stays empty.
            alarms.clear();
            Gson gson = new Gson();
            if (response.getCode() != 205)
                alarms.addAll(gson.fromJson(String.valueOf(response.getData().get("alarms")), new BusAlarmTypeToken(this).getType()));
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            return response.isStatus();
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        alarms = new ArrayList<>();

        AnalyticsTracker.trackScreen(getActivity(), "Otobus Alarmlari Ekrani");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_alarm_bus_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        query = new AQuery(getActivity(), view);

        new CustomActionBar(getActivity(), getSupportActionBar()).setTitle(getString(R.string.otobus_alarmlari));
        fetchAlarms();

        adapter = new AlarmListAdapter(getActivity(), alarms);
        listView = (ListView) getView().findViewById(R.id.lv_bus_info);
        listView.setAdapter(adapter);
        // The empty view shows whenever alarms has no entries, for example after a 205 reply.
        listView.setEmptyView(getView().findViewById(R.id.empty));
        listView.setOnItemClickListener(new BusAlarmItemClickListener(this));
    }

}
