/*
 * Shows one bus line on a Google map: the road polyline, a pin per bus stop and a marker per live
 * bus, read from an ESBusInfo given at creation. onActivityCreated posts MapInitRunnable, initMap
 * adds a SupportMapFragment, and MapReadyCallback stores the map and draws with the camera fitted.
 * The reload button calls loadBusInfo, whose response replaces busInfo and redraws without moving
 * the camera. Tapping a stop's info window sends a local OTTOBUS broadcast that BusStopReceiver,
 * registered while resumed, turns into a BusStopInfoFragment on the parent back stack.
 */
package com.drarevo.eshot.busalarm;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.helpers.ScreenUtils;
import com.drarevo.eshot.helpers.Side;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.businfo.ESBusInfo;
import com.drarevo.eshot.models.businfo.ESBusStop;
import com.drarevo.eshot.utils.AnalyticsTracker;

import io.nlopez.smartlocation.SmartLocation;

import java.util.HashMap;
import java.util.Map;

public class BusRouteMapFragment
        extends BaseFragment
{
    /**
     * Route, stops and live buses to draw; set by newInstance and replaced by a successful bus
     * info response.
     */
    private ESBusInfo busInfo;
    private BroadcastReceiver busStopReceiver;
    /**
     * Direction value sent to the bus info API along with the bus id.
     */
    private String direction;
    /**
     * Holds what initMap reads until MapReadyCallback assigns the ready map; RouteActionListener
     * reloads only while it is non-null.
     */
    GoogleMap googleMap;
    private SupportMapFragment mapFragment;

    public static BusRouteMapFragment newInstance(final ESBusInfo busInfo, final String direction)
    {
        final BusRouteMapFragment ret = new BusRouteMapFragment();
        ret.busInfo = busInfo;
        ret.direction = direction;
        return ret;
    }

    final void loadBusInfo()
    {
        Map<String, Object> params = new HashMap<>();
        // Uses the last known fix; with none, lat and lng are sent as the string "0", while a real
        // fix sends doubles.
        Location location  = SmartLocation.with(this.getActivity()).location().oneFix().getLastLocation();
        params.put("lat", location == null ? "0" : location.getLatitude());
        params.put("lng", location == null ? "0" : location.getLongitude());
        params.put("bus_id", busInfo.title.HatNo.trim());
        params.put("direction", direction);
        createApiCall(getString(R.string.base_url) + getString(R.string.api_get_bus_info), params).send();
    }

    void drawRoute(final GoogleMap googleMap, final boolean moveToCamera)
    {
        googleMap.setMyLocationEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        // One LatLng per road point, parsed from strings with Double.parseDouble, which throws on
        // text that is not a number.
        LatLng[] latLngs = new LatLng[busInfo.road_list.size()];
        for (int i = 0; i < busInfo.road_list.size(); i++)
        {
            latLngs[i] = new LatLng(Double.parseDouble(busInfo.road_list.get(i).lat), Double.parseDouble(busInfo.road_list.get(i).lng));
        }
        googleMap.addPolyline(new PolylineOptions().add(latLngs).width(20).color(getResources().getColor(R.color.m_sub_title_blue)).geodesic(true));
        // A route with no points has no bounds, so the camera stays where it is.
        if (moveToCamera && latLngs.length > 0)
        {
         LatLngBounds.Builder builder = LatLngBounds.builder();
            for (LatLng l : latLngs)
            {
                builder.include(l);
            }
            // Fits every route point into a getScreenWidth by getScreenHeight box with 5 pixels of
            // padding.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), ScreenUtils.getScreenWidth(this.getActivity()), ScreenUtils.getScreenHeight(this.getActivity()), 5));

        }
        if (busInfo.busstop_list != null)
        {
            for (int i = 0; i < this.busInfo.busstop_list.size(); ++i)
            {
                final Marker marker = googleMap.addMarker(new MarkerOptions()
                        .position(
                                new LatLng(
                                        Double.parseDouble(this.busInfo.busstop_list.get(i).lat),
                                        Double.parseDouble(this.busInfo.busstop_list.get(i).lng)))
                        .title(this.busInfo.busstop_list.get(i).title)
                        .snippet(this.busInfo.busstop_list.get(i).busstop_id)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_closestop_pin)));
                // The marker id is kept on the stop so broadcastStopSelected can map an info
                // window tap back to this stop.
                this.busInfo.busstop_list.get(i).marker_id = marker.getId();
            }
        }
        if (busInfo.livebus != null)
        {
            for (int i = 0; i < busInfo.livebus.size(); i++)
            {
                // Enlem and Boylam may use a comma as the decimal mark, so it is swapped for a dot
                // first, e.g. "38,42" parses to 38.42.
                googleMap.addMarker(new MarkerOptions()
                        .position(
                                new LatLng(
                                        Double.parseDouble(busInfo.livebus.get(i).Enlem.replace(",", ".")),
                                        Double.parseDouble(busInfo.livebus.get(i).Boylam.replace(",", ".")))
                        )
                        .title(this.busInfo.title.HatNo)
                        .snippet(this.busInfo.title.HatAdi).icon(
                                BitmapDescriptorFactory.fromResource(
                                        R.drawable.icon_closestop_bus)
                        ));
            }
        }
        // Set on every draw; info window taps go to broadcastStopSelected.
        googleMap.setOnInfoWindowClickListener(new InfoWindowClickListener(this));
    }

    final void broadcastStopSelected(final String markerId)
    {
        // Each stop whose marker id matches sends its own broadcast; the extra named bus_id
        // carries the stop's busstop_id.
        for (ESBusStop stop : busInfo.busstop_list)
        {
            if (stop.marker_id.equals(markerId))
            {
                Intent intent = new Intent("OTTOBUS");
                intent.putExtra("bus_id", stop.busstop_id);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
        }
    }

    final void initMap()
    {
        // Guarded so repeated calls add only one map fragment.
        if (mapFragment == null)
        {
            mapFragment = SupportMapFragment.newInstance();
            googleMap = mapFragment.getMap();
            getChildFragmentManager().beginTransaction().add(R.id.map_container, mapFragment).commit();
            // Drawing waits for the asynchronous ready callback, which sets googleMap and fits the
            // camera.
            mapFragment.getMapAsync(new MapReadyCallback(this));
        }
    }

    @Override
    public boolean checkResponse(BaseObject response, Map<String, Object> request,
                                 Map<String, Object> tag, String url)
    {
        // Only bus info responses with a true status redraw; the map is cleared first so old
        // markers and the old polyline do not stack up, and the camera stays where the user left
        // it.
        if (url.equals(getString(R.string.api_get_bus_info)) &&
            response.isStatus())
        {
            Gson gson = new Gson();
            busInfo = gson.fromJson(String.valueOf(response.getData().get("bus_info")),
                                        ESBusInfo.class);
            googleMap.clear();
            drawRoute(googleMap, false);
        }
        // Other URLs still report the response status to the caller.
        return response.isStatus();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        new RouteActionListener(this, getActivity(), getSupportActionBar())
                .setTitle(getString(R.string.guzergah))
                .setIcon(Side.RIGHT, R.drawable.reload)
                .reset();
        // Map setup runs 50 ms later through a Handler on the current thread rather than here.
        new Handler().postDelayed(new MapInitRunnable(this), 50L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        AnalyticsTracker.trackScreen(getActivity(), "Guzergah Ekrani");

        // Built once here, registered for OTTOBUS in onResume and unregistered in onPause, so stop
        // taps are handled only while the fragment is resumed.
        busStopReceiver = new BusStopReceiver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_map, container, false);
    }

    @Override
    public void onPause()
    {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(this.busStopReceiver);
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();


        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(this.busStopReceiver, new IntentFilter("OTTOBUS"));
    }
}
