/*
 * Shows one bus line's stops for a chosen direction. fetchBusInfo sends the line id from the
 * arguments, the last known location and the direction to the API. checkResponse then parses the
 * reply into busInfo and calls populateViews to fill the header, stop list, action buttons and
 * announcement. The listeners in this package read and change the package-visible fields
 * direction, refreshLayout and busInfo, and reload through requestBusInfo. The favorite toggle
 * posts to a second endpoint, and its response code sets favstate and sends the new favorites list
 * on the event bus.
 */
package com.drarevo.eshot.busalarm;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.eshot.R;
import com.drarevo.eshot.adapter.bus.BusInfoAdapter;
import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.holders.EventBusProvider;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.helpers.Fonts;
import com.drarevo.eshot.helpers.Side;
import com.drarevo.eshot.listeners.OnFavBusesUpdate;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.businfo.ESBusInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.nlopez.smartlocation.SmartLocation;
import net.i2p.android.ext.floatingactionbutton.FloatingActionButton;

public class BusInfoFragment extends BaseFragment
{
    private ListView listView;
    /**
     * Package-visible so RefreshListener can start the spinner; checkResponse stops it on every
     * response.
     */
    SwipeRefreshLayout refreshLayout;
    private CustomActionBar toolbarHelper;
    private String busId;
    private BusInfoAdapter adapter;
    /**
     * Either "1" or "2"; it is sent with each fetch and decides which half of the route name is
     * shown as departure.
     */
    String  direction = "1";
    /**
     * Null until the first successful fetch; it outlives the view, so a recreated view can be
     * refilled without a request.
     */
    ESBusInfo busInfo;


    public static BusInfoFragment newInstance(String busId)
    {
        BusInfoFragment busInfoFragment = new BusInfoFragment();
        // The id is kept in the arguments bundle, so a fragment the system recreates gets it back.
        Bundle args = new Bundle();
        args.putString("bus_id", busId);
        busInfoFragment.setArguments(args);
        return busInfoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Expects the fragment to be built by newInstance; without arguments getArguments() is
        // null and this line throws.
        busId = getArguments().getString("bus_id");

        AnalyticsTracker.trackEvent(getActivity(), "Otobus Detay Ekrani", busId);
        AnalyticsTracker.trackScreen(getActivity(), "Otobus Detay Ekrani");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_bus_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Rebuilt for each new view so that AQuery lookups target the current layout.
        query = new AQuery(getActivity(), view);

        query.id(R.id.btn_direction).clicked(new BusInfoDirectionToggleListener(this));

        refreshLayout = (SwipeRefreshLayout) getView().findViewById(R.id.sr_feed);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.m_red), getResources().getColor(R.color.m_darkblue), getResources().getColor(R.color.m_red), getResources().getColor(R.color.m_blue));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        // Only the first view creation fetches; coming back from the back stack reuses the loaded
        // busInfo.
        if (busInfo == null)
            fetchBusInfo(true);
        else
            populateViews();
    }

    private void populateViews()
    {
        // A favstate of "0" shows the empty favorite icon, and any other value shows the selected
        // one.
        toolbarHelper = new FavButtonToolbarHelper(this, getActivity(), getSupportActionBar())
                .showLogo()
                .setIcon(Side.RIGHT, busInfo.favstate.equals("0") ? R.drawable.icon_closestop_favorite : R.drawable.icon_closestop_favorite_selected);

        query.id(R.id.txt_bus_detail).text(busInfo.title.HatNo + " : " + busInfo.title.HatAdi).typeface(Fonts.getBoldFont(getActivity()));

        if (direction.equals("1"))
        {
            try
            {
                // For "A - B" direction 1 gives departure "A" and arrival "B". A name without "-"
                // throws on index 1 after departure is already set to the whole name, and the
                // catch skips the arrival.
                query.id(R.id.txt_departure).text(busInfo.title.HatAdi.split("-")[0].trim()).typeface(Fonts.getSemiBoldFont(getActivity()));
                query.id(R.id.txt_arrival).text(busInfo.title.HatAdi.split("-")[1].trim()).typeface(Fonts.getSemiBoldFont(getActivity()));
            } catch (Exception e) {}
        }
        else
        {
            try
            {
                // Direction 2 swaps the halves; a name without "-" throws before either text is
                // set, so both keep their previous values.
                query.id(R.id.txt_departure).text(busInfo.title.HatAdi.split("-")[1].trim()).typeface(Fonts.getSemiBoldFont(getActivity()));
                query.id(R.id.txt_arrival).text(busInfo.title.HatAdi.split("-")[0].trim()).typeface(Fonts.getSemiBoldFont(getActivity()));
            } catch (Exception e) {}
        }

        setupFabButtons();

        // A new adapter is built on every populate, so a refresh or a direction change replaces
        // the whole list.
        adapter = new BusInfoAdapter(getActivity(),busInfo);

        listView = (ListView) getView().findViewById(R.id.lv_bus_info);
        listView.setAdapter(adapter);
        listView.setEmptyView(getView().findViewById(R.id.empty));
        listView.setOnItemClickListener(new StopItemClickListener(this));

        // Finds the stop with the smallest distance to scroll to; an empty stop list leaves min
        // at its start and scrolls nowhere.
        int min = Integer.MAX_VALUE;
        int index = 0;

        // Each distance must parse as an int, and a bad value throws here. For example, "1500",
        // "300" and "2400" give min 300 at index 1.
        for (int i = 0; i < busInfo.busstop_list.size(); i++)
        {
            if (Integer.parseInt(busInfo.busstop_list.get(i).distance) < min)
            {
                min = Integer.parseInt(busInfo.busstop_list.get(i).distance);
                index = i;
            }
        }

        // Scrolls only when the nearest stop is under 2000; a min of 2500 leaves the list at the
        // top.
        if (min < 2000)
            listView.setSelection(index);

        if (busInfo.is_announcement.equals("1"))
        {
            TextView txt = query.id(R.id.txt_announcement).visible().text(busInfo.announcement.title).getTextView();
            // The marquee only animates while the view is selected, so this must stay with the
            // ellipsize setting.
            txt.setSelected(true);
            txt.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            txt.setSingleLine(true);
            txt.setOnClickListener(new AnnouncementClickListener(this));
        }
        else
            query.id(R.id.txt_announcement).gone();
    }

    // Lets the listeners of this screen reload the bus info
    static void requestBusInfo(BusInfoFragment busInfoFragment, boolean showLoading)
    {
        busInfoFragment.fetchBusInfo(showLoading);
    }

    private void fetchBusInfo(boolean showLoading)
    {
        Map<String, Object> params = new HashMap<>();
        // Uses the last known fix without waiting for a new one. With no fix, lat and lng go as
        // the string "0"; otherwise they go as doubles.
        Location currentLocation = SmartLocation.with(getActivity()).location().oneFix().getLastLocation();
        params.put("lat", currentLocation == null ? "0" : currentLocation.getLatitude());
        params.put("lng", currentLocation == null ? "0" : currentLocation.getLongitude());
        // busId comes from the arguments and is trimmed before sending.
        params.put("bus_id", busId.trim());
        params.put("direction", direction);

        // showLoading is passed through to the API call, so a pull to refresh can keep the current
        // list while loading.
        createApiCall(getString(R.string.base_url) + getString(R.string.api_get_bus_info), params)
                .setLoadingVisible(showLoading)
                .send();
    }

    // OnClick events of fab buttons
    private void setupFabButtons()
    {
        // Each action button gets a listener that holds this fragment, so the listeners reach
        // busInfo as it was at click time.
        FloatingActionButton button = (FloatingActionButton) getView().findViewById(R.id.btn_map);
        button.setOnClickListener(new OpenMapClickListener(this));

        button = (FloatingActionButton) getView().findViewById(R.id.btn_timetable);
        button.setOnClickListener(new OpenTimeTableClickListener(this));

        button = (FloatingActionButton) getView().findViewById(R.id.btn_alarm);
        button.setOnClickListener(new AlarmClickListener(this));
    }

    // Favorite button click event
    final void postFavorite()
    {
        // Does nothing before the first successful fetch. The same request serves both adding and
        // removing, and the response code tells which one happened.
        if (busInfo != null) {
            Map<String, Object> params = new HashMap<>();
            // Sends the line number from the loaded data rather than the busId argument.
            params.put("bus_id", busInfo.title.HatNo.trim());
            params.put("title", busInfo.title.HatAdi.trim());

            createApiCall(getString(R.string.base_url) + getString(R.string.api_post_bus_fav), params).send();
        }
    }

    @Override
    public boolean checkResponse(BaseObject response, Map<String, Object> params, Map<String, Object> extraData, String url)
    {
        // Runs for both endpoints, so a favorite response also stops a pull-to-refresh spinner.
        refreshLayout.setRefreshing(false);

        if (url.equals(getString(R.string.api_get_bus_info)))
        {
            // If get_bus_info API is success
            if (response.isStatus())
            {
                // bus_info is turned into a string with String.valueOf and parsed by Gson into
                // ESBusInfo.
                busInfo = new Gson().fromJson(String.valueOf(response.getData().get("bus_info")), ESBusInfo.class);

                // Failure takes the else branch and pops this screen from the parent back stack.
                populateViews();
            }
            else
                ((BackStackFragment) getParentFragment()).popFragment();

        }
        else if (url.equals(getString(R.string.api_post_bus_fav)))
        {
            // Response of post_fav API
            if (response.getCode() == 201 || response.getCode() == 202)
            {
                // Codes 201 and 202 mark the line as a favorite. The returned bus_favs list is
                // posted as OnFavBusesUpdate so subscribers get the current favorites.
                busInfo.favstate = "1";
                toolbarHelper.setIconResource(Side.RIGHT, R.drawable.icon_closestop_favorite_selected);

                com.squareup.otto.Bus bus = EventBusProvider.getInstance();
                // The token's getType() gives Gson the list type to parse bus_favs into.
                ArrayList selected = new Gson().fromJson(String.valueOf(response.getData().get("bus_favs")), new FavoriteBusesAddedToken(this).getType());
                bus.post(new OnFavBusesUpdate(selected));
            }
            else if (response.getCode() == 204 || response.getCode() == 205)
            {
                // Codes 204 and 205 unmark the line; any other code leaves favstate and the icon
                // unchanged.
                busInfo.favstate = "0";
                toolbarHelper.setIconResource(Side.RIGHT, R.drawable.icon_closestop_favorite);

                com.squareup.otto.Bus bus = EventBusProvider.getInstance();
                ArrayList selected = new Gson().fromJson(String.valueOf(response.getData().get("bus_favs")), new FavoriteBusesRemovedToken(this).getType());
                bus.post(new OnFavBusesUpdate(selected));
            }

            // Favorite responses return false whatever their code, while bus info responses return
            // their status.
            return false;
        }

        return response.isStatus();
    }
}
