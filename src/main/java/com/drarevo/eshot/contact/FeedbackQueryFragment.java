/*
 * Looks up an earlier feedback entry by its security code and tracking code. The button listener
 * runs validateInput, which only requires both fields to be non-empty after trimming, and then
 * submitCheck posts them. On a successful reply checkResponse hides the form, fills the result
 * block from the "basvuru" object and clears both inputs.
 */
package com.drarevo.eshot.contact;

import de.keyboardsurfer.android.widget.crouton.Style;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.models.ESFeedbackInfo;
import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.utils.MessagePresenter;

import java.util.HashMap;
import java.util.Map;

public class FeedbackQueryFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackScreen(getActivity(), "İstek Oneri Sikayet Sorgula Ekrani");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_get_contact_form, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        query = new AQuery(getActivity(), view);
        query.id(R.id.btn_login).clicked(new FeedbackQueryClickListener(this));
    }

    /**
     * The tracking code is sent under the key code.
     */
    final void submitCheck() {
        // Both fields are trimmed the same way validateInput trims them, so what was checked as
        // non-empty is what gets sent.
        String security = query.id(R.id.editsecurity).getEditText().getText().toString().trim();
        String trackingCode = query.id(R.id.editsuggestion).getEditText().getText().toString().trim();

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("security", security);
        params.put("code", trackingCode);

        createApiCall(getString(R.string.base_url) + getString(R.string.api_post_check_info), params).send();
    }

    final boolean validateInput() {
        String security = query.id(R.id.editsecurity).getEditText().getText().toString().trim();
        String trackingCode = query.id(R.id.editsuggestion).getEditText().getText().toString().trim();

        boolean valid = false;
        // The security code is checked first, so with both fields empty only its message shows.
        if (security.length() == 0) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_security), Style.ALERT);
            valid = false;
        } else if (trackingCode.length() == 0) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_suggestion), Style.ALERT);
            valid = false;
        } else {
            valid = true;
        }

        return valid;
    }

    @Override
    public boolean checkResponse(com.drarevo.eshot.models.BaseObject response, Map<String, Object> params, Map<String, Object> headers, String url) {
        // Only the check-info path is handled, and url must equal that path string alone. Once a
        // result is shown the form stays hidden, because nothing in this class makes it visible
        // again.
        if (url.equals(getString(R.string.api_post_check_info))) {
            if (response.isStatus()) {
                ESFeedbackInfo esFeedbackInfo = new Gson().fromJson(String.valueOf(response.getData().getAsJsonObject("basvuru")), ESFeedbackInfo.class);
                query.id(R.id.form).gone();
                query.id(R.id.result).visible();
                query.id(R.id.basvuru_no).text(esFeedbackInfo.basvuru_no);
                query.id(R.id.basvuru_tarihi).text(esFeedbackInfo.basvuru_tarihi);
                query.id(R.id.basvuran_kisi).text(esFeedbackInfo.kentli_adi_soyadi);
                query.id(R.id.istek_ozeti).text(esFeedbackInfo.istek_ozeti);
                query.id(R.id.cevap_ozeti).text(esFeedbackInfo.cevap_ozeti);
                query.id(R.id.yapilan_islem).text(esFeedbackInfo.yapilan_islem);
                // The inputs are cleared after the result is shown, so a new lookup needs both
                // codes typed again.
                query.id(R.id.editsecurity).text("");
                query.id(R.id.editsuggestion).text("");
            }
        }
        // Returns the reply's status even when the url did not match, unlike FeedbackFragment,
        // which always returns false.
        return response.isStatus();
    }
}
