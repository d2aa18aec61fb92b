/*
 * Hosts the favorites screen: a pager of pages with two tab buttons, two indicators and a search
 * box that opens the search screen. setupPager creates the AQuery helper first, then selects tab 0
 * and wires up the pager and the buttons. selectTab and the touch listeners rely on both query and
 * pager being set. Arguments whose type is bus or busstop open that screen for type_id after
 * onCreate returns. The fragment also hooks the host activity's first tab, so that releasing the
 * tab clears the parent's child fragments.
 */
package com.drarevo.eshot.favorites2;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;
import com.drarevo.eshot.favorites.FavoritesPagerAdapter;
import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.busalarm.BusInfoFragment;
import com.drarevo.eshot.busstop.BusStopInfoFragment;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.helpers.Fonts;

public class FavoritesFragment extends BaseFragment {
    private FavoritesPagerAdapter pagerAdapter;
    ViewPager pager;

    /**
     * String.valueOf of a double always contains a decimal point (0.0 gives "0.0"). Both strings
     * therefore equal "0" only when there is no last location, and only then is a single fix
     * requested.
     */
    private void requestLocation() {
        Location myLocation;

        // Request location from os
        myLocation = io.nlopez.smartlocation.SmartLocation.with(getActivity()).location().oneFix().getLastLocation();
        String latitude = myLocation == null ? "0" : String.valueOf(myLocation.getLatitude());
        String longitude = myLocation == null ? "0" : String.valueOf(myLocation.getLongitude());

        if (latitude.equals("0") && longitude.equals("0")) {
            io.nlopez.smartlocation.SmartLocation.with(getActivity()).location().oneFix().start(new LocationCallback(this));
        }
    }

    /**
     * Position 0 shows indicator_stop, and every other position shows indicator_bus.
     */
    private void updateIndicators(int position) {
        if (position == 0) {
            query.id(R.id.indicator_stop).visible();
            query.id(R.id.indicator_bus).invisible();
        } else {
            query.id(R.id.indicator_stop).invisible();
            query.id(R.id.indicator_bus).visible();
        }
    }

    /**
     * Position 0 marks btn_bus as pressed and disabled, and position 1 does the same for btn_stop.
     * Other positions change the indicators but leave the buttons as they are. query must already
     * exist, so this works only once setupPager has made it.
     */
    final void selectTab(int position) {
        updateIndicators(position);

        switch (position) {
            case 0:
                query.id(R.id.btn_bus).enabled(false).getButton().setPressed(true);
                query.id(R.id.btn_stop).enabled(true).getButton().setPressed(false);
                break;
            case 1:
                query.id(R.id.btn_bus).enabled(true).getButton().setPressed(false);
                query.id(R.id.btn_stop).enabled(false).getButton().setPressed(true);
                break;
        }
    }

    private void setupPager() {
        query = new com.androidquery.AQuery(getActivity(), getView());
        // The search box is not focusable, so a tap runs the click listener to open search instead
        // of bringing up the keyboard.
        query.id(R.id.edt_search).typeface(Fonts.getSemiBoldFont(getActivity())).clicked(new SearchBoxClickListener(this)).getEditText().setFocusable(false);

        // This runs before the pager exists, which is fine because it only touches views through
        // query.
        selectTab(0);

        pager = (ViewPager) getView().findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pager.setOnPageChangeListener(new FavPageChangeListener(this));
        pager.setOffscreenPageLimit(1);

        query.id(R.id.btn_bus).typeface(Fonts.getSemiBoldFont(getActivity()));
        // btn_bus moves the pager to page 0 and btn_stop to page 1, matching the button states
        // selectTab sets for those positions.
        query.id(R.id.btn_bus).getButton().setOnTouchListener(new StopTabTouchListener(this));

        query.id(R.id.btn_stop).typeface(Fonts.getSemiBoldFont(getActivity()));
        query.id(R.id.btn_stop).getButton().setOnTouchListener(new BusTabTouchListener(this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsTracker.trackScreen(getActivity(), "Favori Ekrani");

        // Any failure, such as a host activity that is not MainActivity, is ignored, and the tab
        // is then left without a listener.
        try {
            ((MainActivity)getActivity()).tabHost.getTabWidget().getChildAt(0).setOnTouchListener(new TabTouchDelayListener(this));
        } catch (Exception err) {
            // Ignored
        }

        // Built with the child fragment manager, so the pager's pages are child fragments of this
        // one.
        pagerAdapter = new FavoritesPagerAdapter(getChildFragmentManager());

        // type picks which screen to open and type_id gives its id; other type values open
        // nothing. The opening is posted to a Handler, so it runs after onCreate returns rather
        // than during it.
        if (getArguments() != null) {
            if (getArguments().getString("type").equals("bus")) {
                String stationOrCityId = getArguments().getString("type_id");
                new Handler().post(new OpenLinkRunnable(this, BusInfoFragment.newInstance(stationOrCityId)));
            } else if (getArguments().getString("type").equals("busstop")) {
                String stationOrCityId = getArguments().getString("type_id");
                new Handler().post(new OpenLinkRunnable(this, BusStopInfoFragment.newInstance(stationOrCityId)));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorites, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        new CustomActionBar(getActivity(), getSupportActionBar()).showLogo().reset();

        setupPager();
        requestLocation();
    }

}
