/*
 * Flow: onCreate restores place or doorNumber from the arguments. onActivityCreated posts
 * MapSetupRunnable, and setupMap adds the map and asks for it asynchronously. MapReadyListener
 * stores the map and starts one of the two loaders. checkResponse fills busStops, adds the
 * markers, refreshes the list and fits the camera. A tap on a list row opens the stop directly,
 * while a tap on an info window goes through a local MAJOROTTOBUS broadcast to BusStopReceiver.
 */
package com.drarevo.eshot.major.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.drarevo.eshot.R;
import com.drarevo.eshot.nearby.NearBusStopAdapter;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.helpers.ScreenUtils;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.ESNearBusStop;
import com.drarevo.eshot.models.ESPlaces;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows bus stops as a list and as map markers, either near a place or for a door number. Each
 * factory keeps only one of the two in the arguments, so a fragment the system recreates gets it
 * back, and the map ready callback picks the request from whether place is null.
 */
public class MajorResultsFragment extends BaseFragment{
    
    /**
     * Read by MapZoomClickListener to toggle the list between visible and gone.
     */
    ListView busStopList;
    private NearBusStopAdapter busStopAdapter;
    /**
     * Set by MapReadyListener before any loader runs, so addMarkers and checkResponse see a ready
     * map.
     */
    GoogleMap googleMap;
    /**
     * The adapter wraps this same list object, so updates must clear and add in place; reassigning
     * the field would leave the adapter showing the old list.
     */
    ArrayList<ESNearBusStop> busStops;
    ESPlaces place;
    private SupportMapFragment mapFragment;
    private BroadcastReceiver receiver;
    private String doorNumber;
    
    /**
     * Bundles cannot hold ESPlaces directly, so the place is stored as JSON text and parsed back
     * in onCreate.
     */
    public static MajorResultsFragment forPlace(ESPlaces place){
        MajorResultsFragment fragment = new MajorResultsFragment();
        Bundle args = new Bundle();
        args.putString("place", new Gson().toJson(place));
        fragment.setArguments(args);
        
        return fragment;
    }
    
    public static MajorResultsFragment forDoorNumber(String doorNumber){
        MajorResultsFragment fragment = new MajorResultsFragment();
        Bundle args = new Bundle();
        args.putString("doornumber_id", doorNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // A place gives a titled action bar; a door number search shows the logo instead.
        if(place!=null)
            new CustomActionBar(getActivity(), getSupportActionBar()).setTitle(place.places_name);
        else
            new CustomActionBar(getActivity(), getSupportActionBar()).showLogo();
            
        
        // setupMap runs from a later main thread message, 50 ms after this callback, rather than
        // inside it.
        new Handler().postDelayed(new MapSetupRunnable(this), 50);
        
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set by one of the factories, or getArguments() is null. Gson returns
        // null for a null string, so a door number fragment gets place == null, which the map
        // ready callback uses to choose the request.
        place = new Gson().fromJson(getArguments().getString("place"), ESPlaces.class);
        doorNumber = getArguments().getString("doornumber_id");
        busStops = new ArrayList<ESNearBusStop>();
        // Created once and reused across every onResume/onPause pair.
        receiver = new BusStopReceiver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_major_results, container, false);
    }
    
    @Override
    public void onPause() {
        // Unregistering while paused means broadcasts sent then are not delivered to this
        // receiver.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action string must equal the one broadcastBusStop sends.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, new IntentFilter("MAJOROTTOBUS"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        query = new AQuery(getActivity(), getView());
        
        // Starts empty; checkResponse fills busStops and calls notifyDataSetChanged.
        busStopAdapter = new NearBusStopAdapter(getActivity(), busStops);
        busStopList = (ListView)getView().findViewById(R.id.lv_bus_info);
        busStopList.setAdapter(busStopAdapter);
        busStopList.setEmptyView(getView().findViewById(R.id.empty));
        busStopList.setOnItemClickListener(new BusStopItemClickListener(this));
        
        query = new AQuery(getActivity(), getView());
        // The map_large button toggles the list and its own icon.
        query.id(R.id.map_large).clicked(new MapZoomClickListener(this));
    }
    
    

    final void setupMap() {
        // mapFragment stays non-null after the first call, so the map is added and requested at
        // most once per fragment instance.
        if(mapFragment == null){
            mapFragment = SupportMapFragment.newInstance();

            getChildFragmentManager().beginTransaction().add(R.id.map_container, mapFragment).commit();

            // The commit is not run immediately, so getMap may not return a map yet;
            // MapReadyListener assigns googleMap in any case.
            if(googleMap==null)
                googleMap = mapFragment.getMap();

            mapFragment.getMapAsync(new MapReadyListener(this));
        }
    }

    // Sends the bus stop behind the clicked marker to this fragment's own receiver
    final void broadcastBusStop(String markerId) {
        // Each stop whose marker_id matches sends one broadcast. addMarkers sets marker_id on
        // every stop before installing the info-window listener.
        for (ESNearBusStop stop : busStops) {
            if(stop.marker_id.equals(markerId)){
                Intent intent = new Intent("MAJOROTTOBUS");
                intent.putExtra("bus_id", stop.busstop_id);
                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
            }
        }
    }

    final void loadBusStopsByDoor(){
        Map<String,Object> params = new HashMap<String, Object>();
        // doorNumber comes from the arguments and is null for a fragment built with forPlace.
        params.put("doornumber_id", doorNumber);
        createApiCall(getString(R.string.base_url)+getString(R.string.api_get_bus_stops_by_door_number), params).send();
    }

    /**
     * Needs place to be non-null; MapReadyListener calls it only in that case.
     */
    final void loadNearBusStops() {
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("lat", place.lat);
        params.put("lng", place.lng);
        createApiCall(getString(R.string.base_url)+getString(R.string.api_get_near_bus_stops), params).send();
    }

    /**
     * lat and lng are strings, and Double.parseDouble throws NumberFormatException on text that is
     * not a number, so one bad stop aborts the rest of the markers.
     */
    private void addMarkers() {
        for (int i = 0; i < busStops.size(); i++) {
            Marker marker = googleMap.addMarker(new MarkerOptions()
            .position(new LatLng(Double.parseDouble(busStops.get(i).lat), Double.parseDouble(busStops.get(i).lng)))
            .title(busStops.get(i).busstop_name)
            .snippet(busStops.get(i).busstop_id)
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_closestop_pin))); 

            // Keeps the map's marker id on the stop so an info-window tap can be traced back to
            // its busstop_id.
            busStops.get(i).marker_id = marker.getId();
        }
        googleMap.setOnInfoWindowClickListener(new InfoWindowClickListener(this));

        // The place marker gets no marker_id on any stop, so tapping its info window matches
        // nothing and sends no broadcast.
        if(place != null){
            googleMap.addMarker(new MarkerOptions()
            .position(new LatLng(Double.parseDouble(place.lat), Double.parseDouble(place.lng)))
            .title(place.places_name)); 
        }
    }
    
    @Override
    public boolean checkResponse(BaseObject responseObj, Map<String, Object> params,
            Map<String, Object> headers, String apiName) {
        
        // Both endpoints return the same busstops shape and are handled alike; a false status
        // skips the update.
        if((apiName.equals(getString(R.string.api_get_near_bus_stops))|| apiName.equals(getString(R.string.api_get_bus_stops_by_door_number))) && responseObj.isStatus()){
            busStops.clear();
            Gson gson = new Gson();
            // addAll keeps the list object the adapter holds, and the markers are added before the
            // adapter is notified.
            busStops.addAll(gson.fromJson(String.valueOf(responseObj.getData().get("busstops")), new BusStopListType(this).getType()));
            addMarkers();
            busStopAdapter.notifyDataSetChanged();

            // For example, stops at (38.40, 27.10) and (38.45, 27.15) give bounds from the
            // south-west corner (38.40, 27.10) to the north-east corner (38.45, 27.15). The camera
            // fits them into a screen-sized area with 15 px of padding.
            LatLng[] latLngArray = new LatLng[busStops.size()];
            for (int i = 0; i < busStops.size(); i++) {
                latLngArray[i] = new LatLng(Double.parseDouble(busStops.get(i).lat), Double.parseDouble(busStops.get(i).lng));
            }
            LatLngBounds.Builder builder  = LatLngBounds.builder();
            for (LatLng point : latLngArray)
                builder.include(point);
            // bounds can only be built from at least one point
            if (latLngArray.length > 0) {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(),
                        ScreenUtils.getScreenWidth(getActivity()),
                        ScreenUtils.getScreenHeight(getActivity()
                                ),
                                15);
                googleMap.animateCamera(cameraUpdate);
            }
        }
        // Unlike MajorCategoriesFragment, this returns the response status, whatever the endpoint.
        return responseObj.isStatus();
    }

     
    
}
