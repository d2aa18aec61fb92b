/*
 * Lists the stops for one line type and adds a search box. The type and title come in as
 * arguments, and onViewCreated loads the stops from the API when none are held. checkResponse
 * parses the "linestops" JSON with Gson into stops and copies them into filteredStops for display.
 * SearchTextWatcher refills filteredStops from stops on each keystroke and notifies the adapter,
 * and LineStopClickListener reads filteredStops by row position, so both depend on the adapter
 * wrapping that filtered list.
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
import com.drarevo.eshot.lists.LineStopAdapter;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.helpers.Fonts;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.ESLineStop;
import com.drarevo.eshot.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LineStopsFragment extends BaseFragment {

    private String lineType;
    private String title;

    /**
     * Full result of the last load; the search filter reads from it and never changes it.
     */
    ArrayList<ESLineStop> stops;
    /**
     * The rows the list shows; the search watcher rebuilds this list, so it must be the list the
     * bound adapter wraps.
     */
    ArrayList<ESLineStop> filteredStops;
    /**
     * Package-visible so SearchTextWatcher can notify it after refiltering; setupList replaces it
     * with an adapter over filteredStops.
     */
    LineStopAdapter adapter;
    private ListView listView;

    static public LineStopsFragment newInstance(String lineType, String title) {
        LineStopsFragment fragment = new LineStopsFragment();
        Bundle args = new Bundle();
        args.putString("param1", lineType);
        args.putString("param2", title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Binds a fresh adapter over filteredStops and attaches the search watcher to the search field
     * through the AQuery set up in onViewCreated, so query must already exist.
     */
    private void setupList() {
        adapter = new LineStopAdapter(getActivity(), filteredStops);
        listView = (ListView) getView().findViewById(R.id.lv_miv);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new LineStopClickListener(this));
        adapter.notifyDataSetChanged();

        query.id(R.id.edt_search).typeface(Fonts.getSemiBoldFont(getActivity()))
                .getEditText()
                .addTextChangedListener(new SearchTextWatcher(this));
    }


    private void loadLineStops() {
        Map<String, Object> params = new HashMap<>();
        params.put("linetype", lineType);
        createApiCall(getString(R.string.base_url) + getString(R.string.api_get_line_stops), params).send();
    }

    @Override
    public boolean checkResponse(BaseObject response, Map<String, Object> params, Map<String, Object> headers, String url) {

        // Only the line-stops reply is parsed; the method returns true whatever the status, so
        // unlike BusesFragment a failed load leaves this screen open.
        if (url.equals(getString(R.string.api_get_line_stops))) {
            if (response.isStatus()) {
                stops.clear();
                stops = new Gson().fromJson(String.valueOf(response.getData().get("linestops")), new LineStopListTypeToken(this).getType());
                // filteredStops starts as the full list, so every stop shows before any search
                // text is typed.
                filteredStops.addAll(stops);
                setupList();
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            lineType = getArguments().getString("param1");
            title = getArguments().getString("param2");
        }

        // Picks the analytics name from the line type: "1" gives "Metro", "2" gives "IZBAN", and
        // any other value, such as "3", gives "Vapur".
        String screenName = lineType.equals("1") ? "Metro" : lineType.equals("2") ? "IZBAN" : "Vapur";
        AnalyticsTracker.trackScreen(getActivity(), screenName + " Baglantili Hatlar Ekrani");

        stops = new ArrayList<>();
        filteredStops = new ArrayList<>();
        adapter = new LineStopAdapter(getActivity(), stops);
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

        CustomActionBar customActionBar = new CustomActionBar(getActivity(), getSupportActionBar());
        customActionBar.setTitle(title);


        // Kept lists survive view recreation, so returning to this screen rebinds the existing
        // stops without a new API call.
        if (stops.isEmpty())
            loadLineStops();
        else
            setupList();


    }


}
