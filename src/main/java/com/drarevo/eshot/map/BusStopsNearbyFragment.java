/*
 * Lists bus stops near a location and pins them on a map shared with the nearby screen.
 * onViewCreated asks the server for stops around the location kept in the arguments. checkResponse
 * replaces busStops, refreshes the rows and, while the page is shown, redraws the pins. A long
 * press on the map queries again around the pressed point. Tapping a pin's info window broadcasts
 * the stop's id locally, and StopReceiver then opens that stop's info screen, as a row tap does;
 * it is registered only between onResume and onPause.
 */
package com.drarevo.eshot.map;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.drarevo.eshot.R;
import com.drarevo.eshot.nearby.NearBusStopAdapter;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.ESNearBusStop;
import com.drarevo.eshot.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BusStopsNearbyFragment extends BaseFragment {

    /**
     * The location is kept in the arguments, so a page the system recreates gets it back. The map
     * cannot be kept there: a recreated page takes the nearby screen's map when that screen's
     * pager shows or hides it, and draws no pins before.
     */
    public static BusStopsNearbyFragment newInstance(GoogleMap map, Location location) {
        BusStopsNearbyFragment busStopsNearbyFragment = new BusStopsNearbyFragment();
        busStopsNearbyFragment.map = map;
        Bundle args = new Bundle();
        args.putParcelable("location", location);
        busStopsNearbyFragment.setArguments(args);
        return busStopsNearbyFragment;
    }

    private ListView listView;
    private NearBusStopAdapter adapter;
    /**
     * Shared with the adapter and the click listeners. It is cleared and refilled in place, so the
     * adapter keeps reading the same object; onCreate swaps in a new list before any view exists.
     */
    ArrayList<ESNearBusStop> busStops = new ArrayList<>();
    private GoogleMap map;
    private Location location;
    /**
     * True while this page's pins are on the map, so setUserVisibleHint does not add them twice;
     * it is reset when the page is hidden and the map cleared.
     */
    private boolean markersShown;

    /**
     * Created once in onCreate, so the same instance is registered in onResume and unregistered in
     * onPause.
     */
    private BroadcastReceiver receiver;

    /**
     * With null, the query is made around the stored location. With a point from a long press, the
     * query is made around that point and frommap is set, so the response also drops a location
     * pin there. Coordinates go in as the location's doubles or as strings from the point;
     * checkResponse reads both kinds back through toString.
     */
    void loadNearbyStops(LatLng latLng) {
        Map<String, Object> params = new HashMap<>();
        params.put("lat", latLng == null ? location.getLatitude() : "" + latLng.latitude);
        params.put("lng", latLng == null ? location.getLongitude() : "" + latLng.longitude);
        params.put("frommap", latLng != null);
        createApiCall(getString(R.string.base_url) + getString(R.string.api_get_near_bus_stops), params).send();
    }

    @Override
    public boolean checkResponse(BaseObject baseObject, Map<String, Object> params, Map<String, Object> data, String url) {
        // Only a successful stops response is processed; the method returns the response's status
        // in every case.
        if (url.equals(getString(R.string.api_get_near_bus_stops)) && baseObject.isStatus()) {
            busStops.clear();
            Gson gson = new Gson();
            // The busstops entry is turned back into a JSON string and parsed with the type token.
            // addAll keeps the list object the adapter holds.
            busStops.addAll(gson.fromJson(
                    String.valueOf(baseObject.getData().get("busstops")), new BusStopListTypeToken(this).getType()));
            // The shared map is drawn on only while this page is shown and has the map; otherwise
            // setUserVisibleHint draws the stops when the page is shown. The map is cleared before
            // re-adding pins so stops from an earlier query do not stay on screen.
            if (getUserVisibleHint() && map != null) {
                map.clear();
                addStopMarkers();
                // The HashMap holds a boxed Boolean, and autoboxing true yields the cached
                // Boolean.TRUE, so this reference comparison matches only a long-press query.
                if (params.get("frommap") == (Boolean) true) {
                    map.addMarker(new MarkerOptions().position(new LatLng
                            (Double.parseDouble(params.get("lat").toString()), Double.parseDouble(params.get("lng").toString())))
                            .title(getString(R.string.konum)));
                }
                markersShown = true;
            }
            // The rows are refreshed even while the page is hidden, so they are current when it is
            // shown.
            adapter.notifyDataSetChanged();
        }
        return baseObject.isStatus();
    }

    /**
     * Pins every stop and stores each marker's id in its stop, which broadcastStopSelected later
     * matches. It also takes over the shared map's info-window and long-press listeners, so the
     * page that drew last handles them.
     */
    private void addStopMarkers() {
        Marker marker;
        for (int i = 0; i < busStops.size(); i++) {
            marker = map.addMarker(new MarkerOptions().position(new LatLng
                    (Double.parseDouble(busStops.get(i).lat), Double.parseDouble(busStops.get(i).lng)))
                    .title(busStops.get(i).busstop_name).snippet(busStops.get(i).busstop_id)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_closestop_pin)));
            busStops.get(i).marker_id = marker.getId();
        }
        map.setOnInfoWindowClickListener(new InfoWindowClickListener(this));
        map.setOnMapLongClickListener(new MapLongClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_buses, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        query = new AQuery(getActivity(), view);
        // The adapter wraps busStops itself, so later clear and addAll calls show up after
        // notifyDataSetChanged.
        adapter = new NearBusStopAdapter(getActivity(), busStops);
        listView = (ListView) getView().findViewById(R.id.lv_fav_buses);
        listView.setAdapter(adapter);
        listView.setEmptyView(getView().findViewById(R.id.empty));
        listView.setOnItemClickListener(new BusStopItemClickListener(this));
        // A request is sent only while the list is empty, so a view recreated after stops have
        // loaded reuses them.
        if (busStops.isEmpty())
            loadNearbyStops(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackScreen(getActivity(), "Yakindakiler Duraklar Ekrani");
        // onCreate runs before onViewCreated, so the adapter and the listeners bind to this list.
        busStops = new ArrayList<>();
        receiver = new StopReceiver(this);
        // Needs the arguments set by newInstance. The location is read only when loadNearbyStops
        // gets null.
        location = getArguments().getParcelable("location");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, so a pin tap opens a stop only when this page is active.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("NEAROTTOBUS"));
    }

      @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onPause();
    }

    /**
     * Fills in the map from the parent NearbyFragment when newInstance left none, then shows or
     * removes this page's pins to match its visibility.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (map == null) map = ((NearbyFragment) getParentFragment()).map;
        if (isVisibleToUser) {
            // With no stops loaded nothing is drawn. checkResponse draws the stops if they arrive
            // while the page is shown.
            if (busStops.size() > 0 && !markersShown) addStopMarkers();
            markersShown = true;
        } else {
            markersShown = false;
            // Hiding clears every pin on the shared map, including any drawn by the other page.
            map.clear();
        }
    }

    /**
     * Sends the matching stop's id to StopReceiver. Every stop whose marker id matches is
     * broadcast; stops loaded while the page was hidden have no marker id yet and match none.
     */
    void broadcastStopSelected(String markerId) {
        for (ESNearBusStop stop : busStops) {
            if (markerId.equals(stop.marker_id)) {
                Intent intent = new Intent("NEAROTTOBUS");
                intent.putExtra("bus_id", stop.busstop_id);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
        }
    }
}
