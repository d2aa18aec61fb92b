/*
 * Hosts the nearby screen: a map added as a child fragment and a two-page pager of bus stops and
 * smart card dealers, with a tab button for each. Shortly after the activity is created, and on
 * the refresh button, it checks that location is enabled and then either warns or calls initMap.
 * initMap adds the map fragment once. It then either waits for the map and a first fix through
 * MapReadyCallback or, when the map is already known, gets a new fix through
 * LocationFoundListener; both paths build the pager adapter around the map and the fix. Those
 * listeners read and write pager, pagerAdapter, map and query directly.
 */
package com.drarevo.eshot.map;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;
import com.drarevo.eshot.nearby.NearStopsPagerAdapter;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.helpers.Fonts;
import com.drarevo.eshot.helpers.LoadingDialog;
import com.drarevo.eshot.helpers.Side;
import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.utils.KeyboardHelper;

import cn.pedant.SweetAlert.SweetAlertDialog;
import io.nlopez.smartlocation.SmartLocation;

public class NearbyFragment extends BaseFragment {

    /**
     * Set in onViewCreated. The tab and location listeners use it directly, so they expect the
     * view to exist.
     */
    ViewPager pager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_nearby, container, false);
    }

    /**
     * When location is off, a warning dialog is shown and nothing loads; otherwise the map is
     * started, and any exception from initMap is ignored.
     */
    final void checkLocationAndLoad() {
        if (!KeyboardHelper.isLocationEnabled(getActivity())) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.warn))
                    .setContentText(getString(R.string.alert_location))
                    .setConfirmText(getString(R.string.popup_tamam))
                    .show();
        } else {
            try {
                initMap();
            } catch (Exception ignored) {}
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The refresh button on the right of the action bar runs the same location check through
        // RefreshClickHandler.
        new RefreshClickHandler(this, getActivity(), getSupportActionBar()).
                setTitle(getString(R.string.yakinimdakiler)).reset().
                setIcon(Side.RIGHT, R.drawable.reload);
        final Handler handler = new Handler();
        // Posting to this thread's queue with a 50 ms delay runs the location check after this
        // callback returns, not inside it.
        handler.postDelayed(new ShowLocationRunnable(this), 50);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackScreen(getActivity(), "Yakindakiler Ekrani");
        // The tab at index 2 of the activity's tab bar gets NearbyTabTouchListener. Any exception,
        // for instance when the activity is not a MainActivity, is ignored.
        try {
            ((MainActivity) getActivity()).tabHost.getTabWidget().getChildAt(2).setOnTouchListener(
                    new NearbyTabTouchListener(this));
        } catch (Exception ignored) {}
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        query = new AQuery(getActivity(), getView());
        query = new AQuery(getActivity(), getView());
        query.id(R.id.close_info).clicked(new CloseInfoClickListener(this));
        query.id(R.id.map_large).clicked(new MapToggleClickListener(this));
        // selectTab runs before pager is assigned; it touches only the buttons and indicators,
        // through query.
        selectTab(0);
        pager = (ViewPager) getView().findViewById(R.id.pager);
        // An adapter built by an earlier location fix is attached again to the newly created
        // pager.
        if (pagerAdapter != null) pager.setAdapter(pagerAdapter);
        pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pager.setOnPageChangeListener(new PageChangeListener(this));
        // With two pages and a limit of one, both pages stay alive side by side.
        pager.setOffscreenPageLimit(1);
        // Touch listeners, not click listeners, switch the pages, and they consume the touch.
        query.id(R.id.btn_smartcard).typeface(Fonts.getSemiBoldFont(getActivity())).
                getButton().setOnTouchListener(new SmartCardTabTouchListener(this));
        query.id(R.id.btn_busstop).typeface(Fonts.getSemiBoldFont(getActivity())).
                getButton().setOnTouchListener(new BusStopTabTouchListener(this));
    }

    /**
     * Index 0 shows the stop indicator; any other index shows the bus indicator.
     */
    private void updateIndicators(int selectedIndex) {
        if (selectedIndex == 0) {
            query.id(R.id.indicator_stop).visible();
            query.id(R.id.indicator_bus).invisible();
        } else {
            query.id(R.id.indicator_stop).invisible();
            query.id(R.id.indicator_bus).visible();
        }
    }

    /**
     * The selected tab's button is disabled and drawn pressed, and the other is enabled and
     * released. Indexes other than 0 and 1 change only the indicators.
     */
    final void selectTab(int index) {
        updateIndicators(index);
        switch (index) {
            case 0:
                query.id(R.id.btn_busstop).enabled(false).getButton().setPressed(true);
                query.id(R.id.btn_smartcard).enabled(true).getButton().setPressed(false);
                break;
            case 1:
                query.id(R.id.btn_busstop).enabled(true).getButton().setPressed(false);
                query.id(R.id.btn_smartcard).enabled(false).getButton().setPressed(true);
                break;
        }
    }

    /**
     * Replaced on every location fix; onViewCreated attaches it again when the view is recreated.
     */
    NearStopsPagerAdapter pagerAdapter;
    /**
     * Created once by initMap and kept across refreshes, so the map fragment is added only once.
     */
    SupportMapFragment mapFragment;
    /**
     * Null until loadMapLocation or MapReadyCallback sets it. Once it is set, refreshes skip
     * waiting for the map and go straight to a fix.
     */
    GoogleMap map;

    final void initMap() {
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            // commitAllowingStateLoss lets the add go through even after state has been saved; the
            // add is then not part of any state the system restores.
            getChildFragmentManager().beginTransaction().add(R.id.map_container, mapFragment).commitAllowingStateLoss();
            loadMapLocation();
        } else loadMapLocation();
    }

    private void loadMapLocation() {
        if (map == null) {
            // getMap returns null when the map is not ready. Either way the dialog is shown, and
            // getMapAsync delivers the map to MapReadyCallback, which starts the first fix.
            map = mapFragment.getMap();
            LoadingDialog dialog = new LoadingDialog(getActivity());
            dialog.show();
            mapFragment.getMapAsync(new MapReadyCallback(this, dialog));
        } else {
            LoadingDialog dialog = new LoadingDialog(getActivity());
            dialog.show();
            // With the map already present, only one new fix is needed.
            SmartLocation.with(getActivity()).location().oneFix().start(new LocationFoundListener(this, dialog));
        }
    }
}
