/*
 * Collects a feedback form with name, email, text and an optional phone, checks it and posts it to
 * the server. A stored user whose state is "active" gets name, phone and email filled in. The send
 * listener calls validateForm, then submitFeedback, and both read the fields the same way. On
 * success checkResponse clears the form and shows the tracking number and security code that
 * FeedbackQueryFragment later asks for.
 */
package com.drarevo.eshot.contact;

import de.keyboardsurfer.android.widget.crouton.Style;

import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.helpers.inputmask.MaskedEditText;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.ESFeedback;
import com.drarevo.eshot.models.user.UserData;
import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.utils.MessagePresenter;

import java.util.HashMap;
import java.util.Map;

public class FeedbackFragment extends BaseFragment {

    private UserData userData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userData = new UserData(getActivity());
        AnalyticsTracker.trackScreen(getActivity(), "İstek Oneri Sikayet Gonder Ekrani");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_send_contact_form, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MaskedEditText editText = (MaskedEditText) getView().findViewById(R.id.editphone);
        // The phone mask uses '#' as its character representation and accepts digits only; the
        // readers below strip spaces from its text.
        editText.setCharRepresentation("#".charAt(0));
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);

        new CustomActionBar(getActivity(), getSupportActionBar()).setTitle(getString(R.string.istek_oneri_sikayet));
        query = new AQuery(getActivity(), view);
        query.id(R.id.btn_send).clicked(new FeedbackClickListener(this));

        if (userData.getState().equals("active")) {
            query.id(R.id.editphone).text(userData.getPhone());
            query.id(R.id.editname).text(userData.getFirstname() + " " + userData.getLastname());
            // The email goes into editaddress, which the form checks and sends as the email
            // address.
            query.id(R.id.editaddress).text(userData.getEmail());
        }
    }

    final void submitFeedback() {
        String name = query.id(R.id.editname).getEditText().getText().toString().trim();
        String address = query.id(R.id.editaddress).getEditText().getText().toString().trim();
        String feedback = query.id(R.id.editfeedback).getEditText().getText().toString().trim();
        // Spaces are removed before the phone is sent, so the server gets the same digit string
        // validateForm measured.
        String phone = query.id(R.id.editphone).getEditText().getText().toString().replace(" ", "").trim();

        Map<String, Object> params = new HashMap<String, Object>();
        // The email is sent under the key "address" and the feedback text under "information".
        params.put("name", name);
        params.put("address", address);
        params.put("information", feedback);
        params.put("phone", phone);

        createApiCall(getString(R.string.base_url) + getString(R.string.api_post_save_info), params).send();
    }

    final boolean validateForm() {
        String name = query.id(R.id.editname).getEditText().getText().toString().trim();
        String address = query.id(R.id.editaddress).getEditText().getText().toString().trim();
        String feedback = query.id(R.id.editfeedback).getEditText().getText().toString().trim();
        String phone = query.id(R.id.editphone).getEditText().getText().toString().replace(" ", "").trim();

        boolean valid = false;

        // Checks run in order and stop at the first failure, so only one message shows. Example:
        // "A" fails the name rule. Phone "532 123 45 67" becomes "5321234567", 10 characters, and
        // passes, "05321234567" with 11 fails, and an empty phone passes as optional.
        if (name.length() < 2) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_name), Style.ALERT);
            valid = false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(address).matches() || address.length() < 5) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_email), Style.ALERT);
            valid = false;
        } else if (feedback.length() < 10) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_feedback), Style.ALERT);
            valid = false;
        } else if (phone.length() != 10 && phone.length() != 0) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_phone), Style.ALERT);
            valid = false;
        } else {
            valid = true;
        }

        return valid;
    }

    @Override
    public boolean checkResponse(BaseObject response, Map<String, Object> params, Map<String, Object> headers, String url) {
        // The url is not checked: any reply with a true status clears the four fields and parses
        // the "basvurubilgi" object.
        if (response.isStatus()) {
            query.id(R.id.editphone).text("");
            query.id(R.id.editfeedback).text("");
            query.id(R.id.editaddress).text("");
            query.id(R.id.editname).text("");
            ESFeedback esFeedback = new Gson().fromJson(String.valueOf(response.getData().getAsJsonObject("basvurubilgi")), ESFeedback.class);
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(getActivity());
            // The title is the server's SonucMesaj, and the body adds the tracking number and
            // security code that the query tab asks for.
            sweetAlertDialog.setTitleText(esFeedback.SonucMesaj).setContentText(getString(R.string.feedback_info) + "\n\n" + getString(R.string.takip_kodu) + " : " + esFeedback.TakipNo + "\n" + getString(R.string.guvenlik_kodu) + " : " + esFeedback.GuvenlikKodu).setConfirmText(getString(R.string.popup_tamam)).show();
        }
        // Returns false whether or not the status was true.
        return false;
    }

}
