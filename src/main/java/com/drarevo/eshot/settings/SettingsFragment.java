/*
 * Shows and changes the user's settings: the start page title and two notification switches, one
 * for favorites and one general. Switch taps send the flipped value through saveSettings;
 * checkResponse uses the keys in params to tell which switch was sent, stores the new value in
 * UserData and redraws that switch image. The start page row opens OpenPageFragment on the parent
 * back stack.
 */
package com.drarevo.eshot.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.user.UserData;
import com.drarevo.eshot.utils.AnalyticsTracker;

import java.util.Map;

public class SettingsFragment extends BaseFragment {

    /**
     * Read by the click listeners to decide the value to send; the notification values change only
     * in checkResponse.
     */
    UserData userData;

    /**
     * Turns the stored code into a resource title; for example "2" gives yakinimdakiler, and a
     * code not listed gives an empty title.
     */
    private String currentOpenPageTitle() {
        String title = "";
        switch (userData.getOpenPage()) {
            case "0":
                title = getString(R.string.favorilerim);
                break;
            case "1":
                title = getString(R.string.akilli_kart);
                break;
            case "2":
                title = getString(R.string.yakinimdakiler);
                break;
            case "3":
                title = getString(R.string.fazlasi);
                break;
        }
        return title;
    }



    @SuppressWarnings("unchecked")
    final void saveSettings(final Map<String, Object> params) {
        createApiCall(getString(R.string.base_url) + getString(R.string.api_post_settings), params).send();
    }

    @Override
    public boolean checkResponse(final BaseObject response, final Map<String, Object> params, Map<String, Object> headers, String url) {
        if (url.equals(getString(R.string.api_post_settings))) {
            if (response.isStatus()) {
                // Both keys are checked separately, so a request carrying both settings updates
                // both switches.
                if (params.containsKey("fav_notify")) {
                    userData.setFavNotify(params.get("fav_notify").toString());

                    // The image is picked from the stored value, so only "open" shows the on
                    // switch.
                    query.id(R.id.fav_notify).image(userData.getFavNotify().equals("open") ?
                            R.drawable.btn_settings_switch_on
                            : R.drawable.btn_settings_switch_off);
                }
                if (params.containsKey("general_notify")) {
                    userData.setGeneralNotify(params.get("general_notify").toString());


                    query.id(R.id.general_notify).image(userData.getGeneralNotify()
                            .equals("open") ?
                            R.drawable.btn_settings_switch_on :
                            R.drawable.btn_settings_switch_off);
                }

            }
        }
        // Returns the status for every endpoint, not only the settings one.
        return response.isStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userData = new UserData(getActivity());

        AnalyticsTracker.trackScreen(getActivity(), "Ayarlar Ekrani");


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // query must be bound before the rows below are set up and before checkResponse swaps
        // switch images.
        query = new AQuery(getActivity(), view);


        new CustomActionBar(getActivity(), getSupportActionBar()).setTitle(getString(R.string.ayarlar));
        query.id(R.id.row_acilis).clicked(new SettingsOpenPageClickListener(this));
        query.id(R.id.text_starter).text(currentOpenPageTitle());

        // Initial switch images come from the stored values: "open" shows on, anything else shows
        // off.
        query.id(R.id.fav_notify).image(userData.getFavNotify().equals("open")
                ? R.drawable.btn_settings_switch_on
                : R.drawable.btn_settings_switch_off);
        query.id(R.id.general_notify)
                .image(userData.getGeneralNotify()
                        .equals("open") ?
                        R.drawable.btn_settings_switch_on :
                        R.drawable.btn_settings_switch_off);
        query.id(R.id.row_fav).clicked(new FavNotifyClickListener(this));
        query.id(R.id.row_genel).clicked(new GeneralNotifyClickListener(this));

    }


}
