/*
 * Lists the user's favorite buses. The list object is made in onCreate and handed to the adapter
 * in onViewCreated. It is filled in one of two ways: by the favorites endpoint, which is requested
 * when the view is made with an empty list, or by OnFavBusesUpdate events from the
 * EventBusProvider bus. Each source clears and refills that same list and then notifies the
 * adapter.
 */
package com.drarevo.eshot.favorites2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.drarevo.eshot.R;
import com.drarevo.eshot.favorites.FavBusAdapter;
import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.holders.EventBusProvider;
import com.drarevo.eshot.listeners.OnFavBusesUpdate;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.ESFavBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FavBusesFragment extends BaseFragment {
    /**
     * After onCreate this list is only cleared and refilled, never reassigned, so it stays the
     * object given to the adapter. It is package-visible for the click listener.
     */
    ArrayList<ESFavBus> favBuses;
    private FavBusAdapter favBusAdapter;
    private ListView favBusList;

    private void loadFavBuses() {
        Map<String, Object> params = new HashMap<>();

        // Run API
        createApiCall(getString(R.string.base_url) + getString(R.string.api_post_bus_fav), params).send();
    }

    @Override
    public boolean checkResponse(BaseObject response, Map<String, Object> params, Map<String, Object> headers, String url) {
        if (url.equals(getString(R.string.api_post_bus_fav))) {
            if (response.isStatus()) {
                // A successful reply replaces the whole list. Code 205 skips parsing bus_favs and
                // leaves the list empty.
                favBuses.clear();

                Gson gson = new Gson();
                if (response.getCode() != 205) {
                    favBuses.addAll(gson.<ArrayList<ESFavBus>>fromJson(String.valueOf(response.getData().get("bus_favs")), new FavBusesListType(this).getType()));
                }
                // The adapter exists here, because the request is only sent from onViewCreated
                // after the adapter is made.
                favBusAdapter.notifyDataSetChanged();
            }
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsTracker.trackScreen(getActivity(), "Favori Otobusler Ekrani");

        favBuses = new ArrayList<>();

        // Registration lasts from onCreate to onDestroy, across any rebuilds of the view.
        EventBusProvider.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorite_buses, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusProvider.getInstance().unregister(this);
    }

    /**
     * The new list's buses replace those of the list the adapter holds.
     * A fragment the system restored without its view has no adapter yet; its view shows the
     * list once made.
     */
    @com.squareup.otto.Subscribe
    public void onFavBusesListUpdate(OnFavBusesUpdate event) {
        favBuses.clear();
        // A null list in the event leaves favBuses empty.
        if (event.mFavBusArrayList != null) {
            favBuses.addAll(event.mFavBusArrayList);
        }
        if (favBusAdapter != null) favBusAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        query = new com.androidquery.AQuery(getActivity(), view);

        favBusList = (ListView) getView().findViewById(R.id.lv_fav_buses);
        favBusAdapter = new FavBusAdapter(getActivity(), favBuses);
        favBusList.setAdapter(favBusAdapter);
        favBusList.setEmptyView(getView().findViewById(R.id.empty));
        favBusList.setOnItemClickListener(new FavBusItemClickListener(this));
        // Only an empty list triggers a request. A rebuilt view with favorites already held shows
        // them without a call, while a user with no favorite buses causes a new request on every
        // view creation.
        if (favBuses.isEmpty()) {
            loadFavBuses();
        }
    }

}
