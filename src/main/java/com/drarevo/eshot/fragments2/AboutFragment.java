/*
 * Loads one about record from the server and shows its photo and locale-specific text.
 * onViewCreated builds the AQuery helper and then sends the request, so query already exists when
 * checkResponse parses the "about" data into aboutData and calls showAbout. When no record could
 * be parsed, showAbout removes this screen from the parent BackStackFragment instead of drawing
 * anything.
 */
package com.drarevo.eshot.fragments2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.helpers.Fonts;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.ESAbout;
import com.drarevo.eshot.utils.AnalyticsTracker;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AboutFragment extends BaseFragment {
    private ESAbout aboutData;

    private void showAbout() {
        if (aboutData != null) {
            // Loads photo_url into img_about, keeping the image's aspect ratio through
            // AQuery.RATIO_PRESERVE.
            query.id(R.id.img_about).image(aboutData.photo_url, true, true, 0, 0, null, 0, AQuery.RATIO_PRESERVE);

            // Only the language code is compared, so a Turkish locale shows content_tr whatever
            // its country, and every other language shows content_en.
            if (Locale.getDefault().getLanguage().equals("tr"))
                query.id(R.id.txt_about).text(aboutData.content_tr).typeface(Fonts.getRegularFont(getActivity()));
            else
                query.id(R.id.txt_about).text(aboutData.content_en).typeface(Fonts.getRegularFont(getActivity()));
        } else {
            ((BackStackFragment) getParentFragment()).popFragment();
        }
    }

    private void requestAbout() {
        Map<String, Object> params = new HashMap<>();
        createApiCall(getString(R.string.base_url) + getString(R.string.api_get_about_us), params).send();
    }

    @Override
    public boolean checkResponse(BaseObject response, Map<String, Object> params, Map<String, Object> headers, String url) {
        if (url.equals(getString(R.string.api_get_about_us)) && response.isStatus()) {
            // The "about" value is turned back into a JSON string; if it is absent, String.valueOf
            // yields "null", Gson returns null for that, and showAbout then pops the fragment.
            aboutData = new Gson().fromJson(String.valueOf(response.getData().get("about")), ESAbout.class);
            showAbout();
        }

        return response.isStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackScreen(getActivity(), "Hakkinda Ekrani");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_about, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before requestAbout, because showAbout draws through query.
        query = new AQuery(getActivity(), view);
        new CustomActionBar(getActivity(), getSupportActionBar()).setTitle(getString(R.string.hakkinda));
        requestAbout();
    }
}
