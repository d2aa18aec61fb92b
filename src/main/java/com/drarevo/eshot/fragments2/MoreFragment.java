/*
 * Builds the More menu. onCreate records the screen with AnalyticsTracker, loads the user's data
 * and attaches a touch listener to the MainActivity tab at index 3. onViewCreated sets the action
 * bar title and gives each menu button its own listener, each built with this fragment. Listeners
 * such as SettingsClickListener add a screen through the parent BackStackFragment, so this
 * fragment must be hosted inside one; HelpClickListener starts an activity instead.
 */
package com.drarevo.eshot.fragments2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.drarevo.eshot.MainActivity;
import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.models.user.UserData;
import com.drarevo.eshot.utils.AnalyticsTracker;

public class MoreFragment extends BaseFragment {

    /**
     * Created in onCreate and read in onViewCreated to choose the profile button's label.
     */
    private UserData userData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsTracker.trackScreen(getActivity(), "Fazlasi Ekrani");

        userData = new UserData(getActivity());

        // The catch covers a host that is not MainActivity or has fewer than four tabs; the menu
        // still works, but without the tab reset.
        try {
            // Tab 3 is this screen's tab; touching it again resets its back stack
            ((MainActivity) getActivity()).tabHost.getTabWidget().getChildAt(3).setOnTouchListener(new MoreTabTouchListener(this));
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_more, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        query = new AQuery(getActivity(), view);

        CustomActionBar customActionBar = new CustomActionBar(getActivity(), getSupportActionBar());
        customActionBar.setTitle(getString(R.string.fazlasi));

        query.id(R.id.btn_create_profile).clicked(new CreateProfileClickListener(this));
        // Only a user state of exactly "active" shows the edit-profile label, and any other state
        // shows the create-profile label.
        query.id(R.id.txt_profile).text(userData.getState().equals("active") ? getString(R.string.profilini_duzenle) : getString(R.string.profilini_olustur));

        query.id(R.id.btn_settings).clicked(new SettingsClickListener(this));
        query.id(R.id.btn_important_points).clicked(new OpenTransferMenuListener(this));
        query.id(R.id.btn_search_by_address).clicked(new OpenAddressSearchListener(this));
        query.id(R.id.btn_izban_transfer).clicked(new OpenIzbanLinesListener(this));
        query.id(R.id.btn_metro_transfer).clicked(new OpenMetroLinesListener(this));
        query.id(R.id.btn_ferry_transfer).clicked(new OpenFerryLinesListener(this));
        query.id(R.id.btn_announcements).clicked(new OpenAnnouncementsListener(this));
        query.id(R.id.btn_contact).clicked(new ContactClickListener(this));
        query.id(R.id.btn_feedback).clicked(new FeedbackClickListener(this));
        query.id(R.id.btn_about).clicked(new AboutClickListener(this));
        query.id(R.id.btn_alarms).clicked(new AlarmsClickListener(this));
        query.id(R.id.btn_help).clicked(new HelpClickListener(this));
        query.id(R.id.btn_busstation_transfer).clicked(new BusStationTransferClickListener(this));
        query.id(R.id.btn_airport_transfer).clicked(new AirportTransferClickListener(this));
    }


}
