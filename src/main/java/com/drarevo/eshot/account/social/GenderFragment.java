/*
 * Gender picker: a tick marks the stored gender, and tapping a row records the choice in
 * selectedGender and posts it to the update-profile endpoint. When the server accepts it,
 * checkResponse copies selectedGender into the user object, refreshes the ticks and pops back to
 * the parent. selectedGender must be set before sendGenderUpdate, since the response handler reads
 * it rather than the value that was sent.
 */
package com.drarevo.eshot.account.social;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.user.UserData;

import java.util.HashMap;
import java.util.Map;

/**
 * Kullanıcının cinsiyetini seçmesini sağlayan fragment.
 */
public class GenderFragment extends BaseFragment {

    /**
     * Its own instance, loaded in onCreate; this fragment changes it only through setGender.
     */
    private UserData user;

    String selectedGender;

    /**
     * A stored gender other than "female" or "male" changes neither tick, so the layout's initial
     * state stays.
     */
    private void updateGenderTicks() {
        if (user.getGender().equals("female")) {
            query.id(R.id.female_tick).visible();
            query.id(R.id.male_tick).invisible();
        } else if (user.getGender().equals("male")) {
            query.id(R.id.male_tick).visible();
            query.id(R.id.female_tick).invisible();
        }
    }

    /**
     * Kadın.erkek seçimini backend'e göndermek için
     * server call atar.
     *
     * @param selection "male" veya "female" olmak üzere iki farklı değer alır.
     */
    final void sendGenderUpdate(String selection) {
        Map<String, Object> params = new HashMap<>();
        params.put("gender", selection);

        String url = getString(R.string.base_url) + getString(R.string.api_post_update_profile);
        // Only the gender key is sent, and the reply arrives in checkResponse.
        createApiCall(url, params).send();
    }

    @Override
    public boolean checkResponse(BaseObject object, Map<String, Object> extra, Map<String, Object> parsers, String apiName) {
        // A failed reply or another api name changes nothing, and the screen stays open.
        if (apiName.equals(getString(R.string.api_post_update_profile)) && object.isStatus()) {
            // update value for user object and tick signs
            this.user.setGender(selectedGender);
            updateGenderTicks();

            // pop the fragment
            ((BackStackFragment) getParentFragment()).popFragment();
        }
        // The return value is the response status.
        return object.isStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = new UserData(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gender, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // add custom text to actionbar
        CustomActionBar bar = new CustomActionBar(getActivity(), getSupportActionBar());
        bar.setTitle(getString(R.string.cinsiyet_seciniz));

        query = new AQuery(getActivity(), view);
        // Runs after query is created, because the tick views are reached through it.
        updateGenderTicks();

        query.id(R.id.row_male).clicked(new MaleSelectListener(this));
        query.id(R.id.row_female).clicked(new FemaleSelectListener(this));
    }
}
