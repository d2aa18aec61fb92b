/*
 * Shows one bus stop's details in a sticky-header list and lets the user toggle the stop as a
 * favorite. The stop id given to newInstance is sent with the device's last known location to the
 * stop info endpoint. checkResponse parses the reply into busStopInfo, and only then does
 * setupViews build the toolbar, the adapter and the row click handling. A swipe refresh repeats
 * the same request. A favorite toggle goes through postFavorite; the reply code sets the icon and
 * the favstate kept in busStopInfo, and the returned favorites list is posted on the
 * FavStopsBusProvider bus.
 */
package com.drarevo.eshot.busstop;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.drarevo.eshot.R;
import com.drarevo.eshot.adapter.BusStopDetailAdapter;
import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.holders.FavStopsBusProvider;
import com.drarevo.eshot.helpers.ApiCacheDatabase;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.helpers.Side;
import com.drarevo.eshot.listeners.OnFavBusStopsUpdate;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.ESFavBusStop;
import com.drarevo.eshot.models.KKBusStopInfo;
import com.drarevo.eshot.models.user.UserData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class BusStopInfoFragment extends BaseFragment {
    /**
     * Null until the first stop info reply is parsed. The fragment keeps it when its view is
     * destroyed, so a rebuilt view reuses it instead of making a new request. It is
     * package-visible so the click listener can read the bus list.
     */
    KKBusStopInfo busStopInfo;
    private String busStopId;
    private BusStopDetailAdapter busStopAdapter;
    private CustomActionBar toolbarHelper;
    private StickyListHeadersListView stopInfoList;

    SwipeRefreshLayout refreshLayout;

    public static BusStopInfoFragment newInstance(String busStopId) {
        BusStopInfoFragment detailFragment = new BusStopInfoFragment();
        // The id is stored only in this field, set before the fragment is attached, and every
        // request made by this screen reads it from here.
        detailFragment.busStopId = busStopId;
        return detailFragment;
    }

    private void setupViews() {
        // Needs busStopInfo loaded and the view already made. A favstate of "0" shows the plain
        // favorite icon, and any other value shows the selected one.
        toolbarHelper = new FavButtonToolbarHelper(this, getActivity(), getSupportActionBar())
                .setTitle(busStopInfo.busstop_name)
                .setIcon(Side.RIGHT, busStopInfo.favstate.equals("0") ? R.drawable.icon_closestop_favorite : R.drawable.icon_closestop_favorite_selected);

        busStopAdapter = new BusStopDetailAdapter(getActivity(), busStopInfo);
        stopInfoList = (StickyListHeadersListView) getView().findViewById(R.id.lv_bus_info);
        stopInfoList.setAdapter(busStopAdapter);
        stopInfoList.setEmptyView(getView().findViewById(R.id.empty));
        // A row position becomes a route code through getRouteCodeAt, which reads the same
        // busStopInfo the adapter was built with.
        stopInfoList.setOnItemClickListener(new BusStopItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new UserData(getActivity());
        new ApiCacheDatabase(getActivity());

        // The stop id is logged as the event label of the screen event.
        AnalyticsTracker.trackEvent(getActivity(), "Durak Detay Ekrani", busStopId);
        AnalyticsTracker.trackScreen(getActivity(), "Durak Detay Ekrani");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_busstop_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.sr_feed);

        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.m_red), getResources().getColor(R.color.m_darkblue),
                getResources().getColor(R.color.m_red), getResources().getColor(R.color.m_blue));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        // When stop info is already held, as when the view is rebuilt from the back stack, the
        // list is rebuilt from it without a network call.
        if (busStopInfo == null) {
            loadBusStopInfo(true);
        } else {
            setupViews();
        }
    }

    void loadBusStopInfo(boolean showLoading) {
        Map<String, Object> params = new HashMap<>();

        // Only the last known location is read, and no new fix is waited for. When there is none,
        // the string "0" is sent for both coordinates.
        Location myLocation = io.nlopez.smartlocation.SmartLocation.with(getActivity()).location().oneFix().getLastLocation();

        params.put("lat", myLocation == null ? "0" : myLocation.getLatitude());
        params.put("lng", myLocation == null ? "0" : myLocation.getLongitude());
        // busStopId must have been set through newInstance. Spaces around it are trimmed before it
        // is sent.
        params.put("busstop_id", busStopId.trim());

        // The first load passes true to show the loading dialog, a swipe refresh passes false.
        createApiCall(getString(R.string.base_url) + getString(R.string.api_get_bus_stop_info), params).setLoadingVisible(showLoading).send();
    }

    /**
     * The request carries no add or remove flag, only the stop id and the trimmed stop name. The
     * reply code read in checkResponse tells which state the stop ended in. busStopInfo is already
     * loaded here, because only the toolbar made in setupViews calls this method.
     */
    final void postFavorite() {
        Map<String, Object> params = new HashMap<>();
        params.put("busstop_id", busStopId.trim());
        params.put("title", busStopInfo.busstop_name.trim());

        createApiCall(getString(R.string.base_url) + getString(R.string.api_post_bus_stop_fav), params).send();
    }


    /**
     * Rows list buses first, then routes. With 3 buses, position 1 gives buslist[1], and position
     * 5 gives routelist[5 - 3] = routelist[2]. With no buses, one extra leading row is counted, so
     * position 2 gives routelist[1]; position 0 would give index -1, and the click listener skips
     * that row.
     */
    public String getRouteCodeAt(int position) {
        if (position < busStopInfo.buslist.size()) {
            return busStopInfo.buslist.get(position).display_route_code;
        } else {
            return busStopInfo.routelist.get(position - (busStopInfo.buslist.size() == 0 ? 1 : busStopInfo.buslist.size())).display_route_code;
        }
    }

    @Override
    public boolean checkResponse(BaseObject response, Map<String, Object> params, Map<String, Object> headers, String url) {
        // This is the first step for every reply, so a swipe refresh's spinner stops whether the
        // call succeeded or not.
        refreshLayout.setRefreshing(false);
        if (url.equals(getString(R.string.api_get_bus_stop_info))) {
            // On a successful status, the busstop_info value is converted to a string and parsed
            // by Gson into KKBusStopInfo before the views are built. On a failed status, this
            // screen is popped from its BackStackFragment parent.
            if (response.isStatus()) {
                Gson gson = new Gson();
                busStopInfo = gson.fromJson(String.valueOf(response.getData().get("busstop_info")), KKBusStopInfo.class);
                setupViews();
            } else {
                ((BackStackFragment)getParentFragment()).popFragment();
            }
            return response.isStatus();
        } else if (url.equals(getString(R.string.api_post_bus_stop_fav))) {
            // A code of 201 or 202 marks the stop as now a favorite, and 204 or 205 as no longer
            // one. Any other code leaves favstate and the icon unchanged and posts nothing. Both
            // handled branches parse busstop_favs and post it on the FavStopsBusProvider bus, so a
            // registered FavStopsFragment replaces its list.
            if (response.getCode() == 201 || response.getCode() == 202) {
                busStopInfo.favstate = "1";
                toolbarHelper.setIconResource(Side.RIGHT, R.drawable.icon_closestop_favorite_selected);
                com.squareup.otto.Bus bus = FavStopsBusProvider.getInstance();
                Gson gson = new Gson();
                ArrayList<ESFavBusStop> favStops = gson.fromJson(String.valueOf(response.getData().get("busstop_favs")), new FavStopsOkType(this).getType());
                bus.post(new OnFavBusStopsUpdate(favStops));
            } else if (response.getCode() == 204 || response.getCode() == 205) {
                busStopInfo.favstate = "0";
                toolbarHelper.setIconResource(Side.RIGHT, R.drawable.icon_closestop_favorite);
                com.squareup.otto.Bus bus = FavStopsBusProvider.getInstance();
                Gson gson = new Gson();
                ArrayList<ESFavBusStop> favStops = gson.fromJson(String.valueOf(response.getData().get("busstop_favs")), new FavStopsRemovedType(this).getType());
                bus.post(new OnFavBusStopsUpdate(favStops));

            }
            // The favorite reply returns false whatever its code, unlike the info reply, which
            // returns its status.
            return false;
        } else {
            return response.isStatus();
        }
    }
}
