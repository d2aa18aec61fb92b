/*
 * Shows the buses running on one line. newInstance stores the line ID and title as arguments and
 * onCreate reads them back. onViewCreated then either requests the buses from the API or, if a
 * list is already held, rebuilds the ListView from it. The reply reaches checkResponse, which
 * parses the "buses" JSON into ESBus objects with Gson and rebuilds the list, and pops this
 * fragment when the status is failed. Row taps go to BusItemClickListener, which reads the buses
 * field, so that field and the adapter must stay in step.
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
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.ESBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BusesFragment extends BaseFragment {
    private String lineId;
    private String title;



    /**
     * Package-visible so BusItemClickListener can map a row position to its bus; a successful load
     * replaces this whole list object.
     */
    ArrayList<ESBus> buses;
    private BusListAdapter adapter;


    /**
     * lineId ("param1") is sent as "line_id"; title ("param2") is the action bar title.
     */
    public static BusesFragment newInstance(String lineId, String title) {
        BusesFragment fragment = new BusesFragment();
        Bundle args = new Bundle();
        args.putString("param1", lineId);
        args.putString("param2", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a new adapter over the current buses list on every call, because checkResponse swaps
     * in a new list object that an older adapter would not see.
     */
    private void setupList() {
        adapter = new BusListAdapter(getActivity(), buses);
        ListView listView = (ListView) getView().findViewById(R.id.lv_miv);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BusItemClickListener(this));
        adapter.notifyDataSetChanged();
    }

    private void loadBuses() {
        Map<String, Object> params = new HashMap<>();
        params.put("line_id", lineId);
        createApiCall(getString(R.string.base_url) + getString(R.string.api_get_buses_by_line), params).send();
    }

    @Override
    public boolean checkResponse(BaseObject response, Map<String, Object> params, Map<String, Object> headers, String url) {
        // Only the buses-by-line reply is parsed here; other URLs skip straight to the status
        // check below.
        if (url.equals(getString(R.string.api_get_buses_by_line))) {
            if (response.isStatus()) {
                buses.clear();
                buses = new Gson().fromJson(String.valueOf(response.getData().get("buses")), new BusesTypeToken(this).getType());
                setupList();
            }
        }

        // A failed reply for any URL closes this screen by popping it from the parent
        // BackStackFragment, and the same status is then returned to the caller.
        if (!response.isStatus()) {
            ((BackStackFragment) getParentFragment()).popFragment();
        }
        return response.isStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            lineId = getArguments().getString("param1");
            title = getArguments().getString("param2");
        }

        buses = new ArrayList<>();
        adapter = new BusListAdapter(getActivity(), buses);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_miv, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        query = new AQuery(getActivity(), view);

        CustomActionBar customActionBar = new CustomActionBar(getActivity(),
                getSupportActionBar());
        customActionBar.setTitle(title);


        // Because buses is kept while the view is recreated, returning to this screen reuses the
        // loaded list and does not call the API again.
        if (buses.isEmpty())
            loadBuses();
        else
            setupList();


    }
}
