/*
 * Lists bus lines of one type fetched from the server, with a search box that narrows the list.
 * newInstance puts the type and the action-bar title in the arguments, and onCreate reads them and
 * creates the lists. onViewCreated either requests the lines or, when buses already holds data
 * from an earlier view, redraws them. BusFilterWatcher and BusLineClickListener share buses,
 * filteredBuses and adapter with this class through package access.
 */
package com.drarevo.eshot.fragments2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.eshot.R;
import com.drarevo.eshot.adapter.BusListAdapter;
import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.helpers.Fonts;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.ESBus;
import com.drarevo.eshot.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BusLinesFragment extends BaseFragment {

    private String busType;
    private String title;

    /**
     * Full server list; filteredBuses is the subset currently shown, and list item positions refer
     * to it.
     */
    ArrayList<ESBus> buses;
    ArrayList<ESBus> filteredBuses;
    BusListAdapter adapter;

    public static BusLinesFragment newInstance(String type, String title) {
        BusLinesFragment fragment = new BusLinesFragment();
        Bundle args = new Bundle();
        args.putString("param1", type);
        args.putString("param2", title);
        fragment.setArguments(args);
        return fragment;
    }

    private void showBuses() {
        // The adapter is built over filteredBuses, so the in-place changes made by
        // BusFilterWatcher appear after notifyDataSetChanged.
        adapter = new BusListAdapter(getActivity(), filteredBuses);
        ((ListView) getView().findViewById(R.id.lv_miv)).setAdapter(adapter);
        ((ListView) getView().findViewById(R.id.lv_miv)).setOnItemClickListener(new BusLineClickListener(this));
        adapter.notifyDataSetChanged();
        query.id(R.id.edt_search).typeface(Fonts.getSemiBoldFont(getActivity())).getEditText().addTextChangedListener(new BusFilterWatcher(this));
    }

    private void requestBuses() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", busType);
        createApiCall(getString(R.string.base_url) + getString(R.string.api_get_buses_by_oh), params).send();
    }

    @Override
    public boolean checkResponse(BaseObject response, Map<String, Object> params, Map<String, Object> headers, String url) {
        if (url.equals(getString(R.string.api_get_buses_by_oh)) && response.isStatus()) {
            buses.clear();
            // Replaces the list with the parsed "buses" array; the TypeToken subclass carries the
            // ArrayList<ESBus> element type that Gson needs.
            buses = new Gson().fromJson(String.valueOf(response.getData().get("buses")), new BusLinesTypeToken(this).getType());
            filteredBuses.addAll(buses);
            showBuses();
        }

        // A failed response removes this screen from the parent back stack.
        if (!response.isStatus())
            ((BackStackFragment) getParentFragment()).popFragment();

        return response.isStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            busType = getArguments().getString("param1");
            title = getArguments().getString("param2");
        }

        // Type "1" records one screen name, and every other type records the other.
        if (busType.equals("1"))
            AnalyticsTracker.trackScreen(getActivity(), "Otogar Baglantili Hatlar Ekrani");
        else
            AnalyticsTracker.trackScreen(getActivity(), "Havaalani Seferleri Ekrani");

        // Created here rather than in onCreateView, so fetched lines survive view recreation and
        // are shown again without another request.
        buses = new ArrayList<>();
        filteredBuses = new ArrayList<>();
        adapter = new BusListAdapter(getActivity(), buses);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_miv, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        query = new AQuery(getActivity(), view);
        new CustomActionBar(getActivity(), getSupportActionBar()).setTitle(title);
        if (buses.isEmpty())
            requestBuses();
        else
            showBuses();
    }

}
