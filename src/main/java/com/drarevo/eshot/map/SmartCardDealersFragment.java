/*
 * Lists smart card dealers near a location and pins them on the map shared with the nearby
 * screen's other page. onViewCreated requests dealers around the location kept in the arguments.
 * checkResponse refills the dealers list and the rows, and draws pins only while this page is
 * shown. Tapping a row centres the map on that dealer, and a long press on the map goes to
 * DealerMapLongClickListener. setUserVisibleHint makes the pins follow the page's visibility and
 * clears the shared map when the page is hidden.
 */
package com.drarevo.eshot.map;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.drarevo.eshot.R;
import com.drarevo.eshot.nearby.NearSmartCardAdapter;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.KKNearSmartCard;
import com.drarevo.eshot.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SmartCardDealersFragment extends BaseFragment {

    /**
     * The location is kept in the arguments, so a page the system recreates gets it back; such a
     * page takes the nearby screen's map when that screen's pager shows or hides it.
     */
    public static SmartCardDealersFragment newInstance(GoogleMap map, Location location) {
        SmartCardDealersFragment smartCardDealersFragment = new SmartCardDealersFragment();
        smartCardDealersFragment.map = map;
        Bundle args = new Bundle();
        args.putParcelable("location", location);
        smartCardDealersFragment.setArguments(args);
        return smartCardDealersFragment;
    }

    private ListView listView;
    private NearSmartCardAdapter adapter;
    /**
     * Created in onCreate and afterwards only cleared and refilled, so the adapter and
     * DealerItemClickListener keep reading the same list.
     */
    ArrayList<KKNearSmartCard> dealers;
    private Location location;
    /**
     * Package-visible so DealerItemClickListener can move the camera. It is taken from the parent
     * NearbyFragment when newInstance gave none.
     */
    GoogleMap map;
    /**
     * True while this page's pins are on the map, so showing the page again does not add them
     * twice.
     */
    private boolean markersShown;

    /**
     * Null means the query uses the stored location. A point queries there and sets frommap, which
     * makes checkResponse also pin that point. lat and lng are read back through toString, which
     * works for both the double and the string form.
     */
    final void loadDealers(LatLng latLng) {
        Map<String, Object> params = new HashMap<>();
        params.put("lat", latLng == null ? location.getLatitude() : "" + latLng.latitude);
        params.put("lng", latLng == null ? location.getLongitude() : "" + latLng.longitude);
        params.put("frommap", latLng != null);
        createApiCall(getString(R.string.base_url) +
                getString(R.string.api_get_near_kentkart), params).send();
    }

    @Override
    public boolean checkResponse(BaseObject baseObject, Map<String, Object> params, Map<String, Object> data, String url) {
        // Only a successful dealers response changes anything; true is returned for every
        // response.
        if (url.equals(getString(R.string.api_get_near_kentkart)) && baseObject.isStatus()) {
            dealers.clear();
            Gson gson = new Gson();
            // The kentkart_dealers entry is turned back into a JSON string and parsed into the
            // typed list.
            dealers.addAll(gson.fromJson(String.valueOf(
                    baseObject.getData().get("kentkart_dealers")), new DealerListTypeToken(this).getType()));
            // The rows update whether or not the page is shown.
            adapter.notifyDataSetChanged();
            // Pins are redrawn here only while this page is shown and has the map; otherwise
            // setUserVisibleHint draws the dealers when the page is shown.
            if (getUserVisibleHint() && map != null) {
                map.clear();
                addDealerMarkers();
                // (Boolean) true is the cached Boolean.TRUE, the same object autoboxing stores for
                // true, so this reference comparison matches a long-press query.
                if (params.get("frommap") == (Boolean) true)
                    map.addMarker(new MarkerOptions().position(new LatLng
                            (Double.parseDouble(params.get("lat").toString()), Double.parseDouble(params.get("lng").toString())))
                            .title(getString(R.string.konum)));
                markersShown = true;
            }
        }
        return true;
    }

    /**
     * Dealer pins carry the dealer's title and distance text. Setting the shared map's long-press
     * handler replaces the one the stops page set.
     */
    private void addDealerMarkers() {
        for (int i = 0; i < dealers.size(); i++)
            map.addMarker(new MarkerOptions().position(new LatLng
                    (Double.parseDouble(dealers.get(i).lat), Double.parseDouble(dealers.get(i).lng)))
                    .title(dealers.get(i).bayi_title).snippet(dealers.get(i).distance)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_closestop_card)));
        map.setOnMapLongClickListener(new DealerMapLongClickListener(this));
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
        listView = (ListView) getView().findViewById(R.id.lv_fav_buses);
        adapter = new NearSmartCardAdapter(getActivity(), dealers);
        listView.setAdapter(adapter);
        listView.setEmptyView(getView().findViewById(R.id.empty));
        listView.setOnItemClickListener(new DealerItemClickListener(this));
        // A request is sent only while no dealers are loaded, so a recreated view reuses the
        // current list.
        if (dealers.isEmpty()) loadDealers(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackScreen(getActivity(), "Yakindakiler Kart Bayi Ekrani");
        // onCreate runs before onViewCreated, so the list exists before the adapter is built on
        // it.
        dealers = new ArrayList<>();
        // Requires the arguments set by newInstance.
        location = getArguments().getParcelable("location");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (map == null) map = ((NearbyFragment) getParentFragment()).map;
        if (isVisibleToUser) {
            // markersShown becomes true even with no dealers. checkResponse draws the pins if they
            // arrive while the page is shown.
            if (dealers.size() > 0 && !markersShown) addDealerMarkers();
            markersShown = true;
        } else {
            markersShown = false;
            // Clearing removes every pin on the shared map, including the other page's pins.
            map.clear();
        }
    }
}
