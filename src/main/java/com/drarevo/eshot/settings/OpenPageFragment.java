/*
 * Lets the user pick the screen shown at start. A row tap sets openPage to a code and sends the
 * matching label to the settings endpoint; on success that code is saved into UserData and the
 * list gets a fresh adapter. openPage must be set before saveOpenPage is called, since the reply
 * handler reads it.
 */
package com.drarevo.eshot.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.drarevo.eshot.R;
import com.drarevo.eshot.adapter.OpenPageListAdapter;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.user.UserData;
import com.drarevo.eshot.utils.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

public class OpenPageFragment extends BaseFragment {
    UserData userData;
    /**
     * Code of the page being saved, from "0" to "3"; set by OpenPageItemClickListener and read
     * when the reply arrives.
     */
    String openPage;


    @SuppressWarnings("unchecked")
    final void saveOpenPage(String value) {
        Map<String, Object> params = new HashMap<>();
        // The value sent is the label passed in, while UserData later stores the code in openPage.
        params.put("openpage", value);
        createApiCall(getString(R.string.base_url) + getString(R.string.api_post_settings), params).send();
    }

    @Override
    public boolean checkResponse(final BaseObject response, Map<String, Object> params, Map<String, Object> headers, String url) {
        if (url.equals(getString(R.string.api_post_settings))) {
            if (response.isStatus()) {

                userData.setOpenPage(openPage);
                // A new adapter is attached so the list is drawn again after the change.
                query.id(R.id.lv).adapter(new OpenPageListAdapter(getActivity()));

            }
        }
        return response.isStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userData = new UserData(getActivity());

        AnalyticsTracker.trackScreen(getActivity(), "Acilis Sayfasi Secme Ekrani");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        new CustomActionBar(getActivity(), getSupportActionBar()).setTitle(getString(R.string.acilis_ekrani));
        query = new AQuery(getActivity(), view);

        query.id(R.id.lv).adapter(new OpenPageListAdapter(getActivity())).getListView().setOnItemClickListener(new OpenPageItemClickListener(this));

        // A second CustomActionBar is created on the same action bar to show the back button after
        // the title was set.
        new CustomActionBar(getActivity(), getSupportActionBar()).showBackButton();
    }
}
