/*
 * Shows every bus line in a list and narrows it as the user types. When the view is created with
 * an empty list, the full list is fetched once, with caching requested. checkResponse turns the
 * response's "buses" array into ESBus objects and installs a new adapter. Search text arrives over
 * SearchTextBusProvider from the enclosing search screen and is applied as the adapter's filter.
 * Taps go to a click listener that opens the line, and touches on the list only hide the keyboard.
 */
package com.drarevo.eshot.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.holders.SearchTextBusProvider;
import com.drarevo.eshot.helpers.ApiCacheDatabase;
import com.drarevo.eshot.listeners.OnSearchTextUpdate;
import com.drarevo.eshot.listing.BusAdapter;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.ESBus;
import com.drarevo.eshot.models.user.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusListFragment extends BaseFragment {

    /**
     * Package-visible so the click listeners can read the tapped bus by its position in the
     * adapter.
     */
    BusAdapter adapter;

    private List<ESBus> buses;
    private ListView listView;
    private UserData userData;
    private ApiCacheDatabase helper;

    private void loadBuses() {
        HashMap<String, Object> params = new HashMap<>();
        // The call sends no parameters and asks for caching on the shared API call.
        createApiCall(getString(R.string.base_url) + getString(R.string.api_get_all_buses), params).setCacheEnabled(true).send();
    }

    @Override
    public boolean checkResponse(final BaseObject response, final Map<String, Object> params, final Map<String, Object> headers, final String callerId) {

        // Only a successful response to the all-buses call is handled. Other callers and failed
        // responses are ignored, and true is returned either way.
        if (callerId.equals(getString(R.string.api_get_all_buses)) && response.isStatus()) {

            // The JSON array is turned back into a string and parsed through BusTypeToken, which
            // carries the generic type ArrayList<ESBus>.
            buses = new Gson().fromJson(String.valueOf(response.getData().get("buses").getAsJsonArray()), new BusTypeToken(this).getType());

            // This fresh adapter replaces the empty one made in onViewCreated, so later filters
            // work on the loaded list. The item click listener already on the list is kept.
            adapter = new BusAdapter(getActivity(), R.layout.row_list, buses);

            listView.setAdapter(adapter);

        }

        return true;

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starts empty so that onViewCreated can test it with isEmpty and an adapter can be built
        // before any data arrives.
        buses = new ArrayList<>();
        helper = new ApiCacheDatabase(getActivity());
        userData = new UserData(getActivity());
        // Stays registered for the fragment's whole lifetime, matched by the unregister in
        // onDestroy.
        SearchTextBusProvider.getInstance().register(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_buses, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SearchTextBusProvider.getInstance().unregister(this);
    }

    @com.squareup.otto.Subscribe
    public void onSearchTextUpdate(final OnSearchTextUpdate event) {
        if (event != null) {
            // The null branch builds an adapter and switches taps to BusSearchResultClickListener.
            // Otherwise the existing adapter is simply filtered.
            if (adapter == null) {
                adapter = new BusAdapter(getActivity(), R.layout.row_list, buses);
                listView.setAdapter(adapter);
                adapter.getFilter().filter(event.searchtext);

                listView.setOnItemClickListener(new BusSearchResultClickListener(this));
            } else {
                adapter.getFilter().filter(event.searchtext);
            }

        }

    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        query = new AQuery(getActivity(), view);

        // The same fragment_buses layout and list id are used by BusStopListFragment.
        listView = (ListView) getView().findViewById(R.id.lv_fav_buses);
        adapter = new BusAdapter(getActivity(), R.layout.row_list, buses);
        listView.setAdapter(adapter);
        listView.setEmptyView(getView().findViewById(R.id.empty));
        listView.setOnItemClickListener(new BusItemClickListener(this));
        listView.setOnTouchListener(new BusTouchListener(this));

        // Loads only while the list is still empty, so a view rebuilt after the data arrived does
        // not fetch again.
        if (buses.isEmpty()) {
            loadBuses();
        }
    }

}
