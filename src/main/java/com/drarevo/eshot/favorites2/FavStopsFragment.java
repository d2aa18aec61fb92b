/*
 * Lists the user's favorite bus stops. The list object is made in onCreate and handed to the
 * adapter in onViewCreated. It is filled either by the favorite stops endpoint, requested when the
 * view is made with an empty list, or by OnFavBusStopsUpdate events on the FavStopsBusProvider
 * bus. BusStopInfoFragment posts those events after each favorite toggle, so this list follows
 * changes made on a stop's screen.
 */
package com.drarevo.eshot.favorites2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.drarevo.eshot.R;
import com.drarevo.eshot.favorites.FavBusStopAdapter;
import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.holders.FavStopsBusProvider;
import com.drarevo.eshot.listeners.OnFavBusStopsUpdate;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.ESFavBusStop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FavStopsFragment extends BaseFragment {
    /**
     * After onCreate this list is only cleared and refilled, never reassigned, so it stays the
     * object given to the adapter. It is package-visible for the click listener.
     */
    ArrayList<ESFavBusStop> favStops;
    private FavBusStopAdapter favStopAdapter;
    private ListView favStopList;

    private void loadFavStops() {

        Map<String, Object> params = new HashMap<>();

        // Run API
        createApiCall(getString(R.string.base_url) + getString(R.string.api_post_bus_stop_fav), params).send();
    }

    @Override
    public boolean checkResponse(BaseObject response, Map<String, Object> params, Map<String, Object> headers, String url) {
        if (url.equals(getString(R.string.api_post_bus_stop_fav))) {
            if (response.isStatus()) {
                // A successful reply replaces the whole list. Code 205 skips parsing busstop_favs
                // and leaves the list empty.
                favStops.clear();

                Gson gson = new Gson();
                if (response.getCode() != 205) {
                    favStops.addAll(gson.<ArrayList<ESFavBusStop>>fromJson(String.valueOf(response.getData().get("busstop_favs")), new FavStopsListType(this).getType()));
                }
                // The adapter exists here, because the request is only sent from onViewCreated
                // after the adapter is made.
                favStopAdapter.notifyDataSetChanged();
            }
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsTracker.trackScreen(getActivity(), "Favori Duraklar Ekrani");

        favStops = new ArrayList<>();

        // Registration lasts from onCreate to onDestroy, so updates posted while the view is gone
        // still reach favStops.
        FavStopsBusProvider.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorite_busstops, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FavStopsBusProvider.getInstance().unregister(this);
    }

    /**
     * The new list's stops replace those of the list the adapter holds.
     * A fragment the system restored without its view has no adapter yet; its view shows the
     * list once made.
     */
    @com.squareup.otto.Subscribe
    public void onFavBusStopListUpdate(OnFavBusStopsUpdate event) {
        favStops.clear();
        // A null list in the event leaves favStops empty.
        if (event.mFavBusArrayList != null) {
            favStops.addAll(event.mFavBusArrayList);
        }
        if (favStopAdapter != null) favStopAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        query = new com.androidquery.AQuery(getActivity(), view);

        favStopAdapter = new FavBusStopAdapter(getActivity(), favStops);

        favStopList = (ListView) getView().findViewById(R.id.lv_fav_buses);
        favStopList.setAdapter(favStopAdapter);
        favStopList.setEmptyView(getView().findViewById(R.id.empty));
        favStopList.setOnItemClickListener(new FavStopItemClickListener(this));

        // Only an empty list triggers a request, so a rebuilt view with stops already held shows
        // them without a call.
        if (favStops.isEmpty()) {
            loadFavStops();
        }
    }

}
