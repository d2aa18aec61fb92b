/*
 * Feedback form that checks its four fields and posts them to the save-mobile-info endpoint.
 * FeedbackSubmitListener calls validateForm and, only if it passes, submitFeedback, which reads
 * the same fields the same way. onViewCreated sets up the masked phone field and prefills name,
 * email and phone from UserData for an active user. checkResponse clears the form and shows a
 * success dialog with the server message.
 */
package com.drarevo.eshot.fragments2;

import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.helpers.inputmask.MaskedEditText;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.user.UserData;
import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.utils.MessagePresenter;

import java.util.HashMap;
import java.util.Map;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class FeedbackFragment extends BaseFragment {

    private UserData userData;

    /**
     * Spaces are removed from the phone, so masked text such as "123 456 78 90" is sent as
     * "1234567890", the same value validateForm measured.
     */
    final void submitFeedback() {
        String name = query.id(R.id.editname).getEditText().getText().toString().trim();
        String email = query.id(R.id.editmail).getEditText().getText().toString().trim();
        String information = query.id(R.id.editfeedback).getEditText().getText().toString().trim();
        String phone = query.id(R.id.editphone).getEditText().getText().toString().replace(" ", "").trim();
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("email", email);
        params.put("information", information);
        params.put("phone", phone);
        createApiCall(getString(R.string.base_url) + getString(R.string.api_post_save_mobile_info), params).send();
    }

    final boolean validateForm() {
        String name = query.id(R.id.editname).getEditText().getText().toString().trim();
        String email = query.id(R.id.editmail).getEditText().getText().toString().trim();
        String information = query.id(R.id.editfeedback).getEditText().getText().toString().trim();
        String phone = query.id(R.id.editphone).getEditText().getText().toString().replace(" ", "").trim();
        // Checks run in the order email, name, feedback text, phone, and the first one that fails
        // shows an alert and stops, so each tap shows at most one message. The email must match
        // Patterns.EMAIL_ADDRESS and be at least 5 characters long.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches() || email.length() < 5) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_email), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
            return false;
        }
        // The name must have at least 2 characters after trimming, so "Al" passes and "A" fails.
        if (name.length() < 2) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_name), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
            return false;
        }
        // The feedback text needs at least 10 characters after trimming.
        if (information.length() < 10) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_feedback), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
            return false;
        }
        // The phone number is optional, but must have 10 digits when given
        if (phone.length() != 10 && phone.length() != 0) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_phone), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
            return false;
        }
        return true;
    }

    @Override
    public boolean checkResponse(BaseObject response, Map<String, Object> params, Map<String, Object> headers, String url) {
        // Only a successful status clears the fields and shows the dialog; a failed status leaves
        // the form as typed.
        if (response.isStatus()) {
            query.id(R.id.editphone).text("");
            query.id(R.id.editfeedback).text("");
            query.id(R.id.editmail).text("");
            query.id(R.id.editname).text("");

            new SweetAlertDialog(getActivity())
                    .setTitleText(getString(R.string.success))
                    .setContentText(response.getMessage())
                    .setConfirmText(getString(R.string.popup_tamam))
                    .show();
        }

        // The result is false whatever the status.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate because onViewCreated uses it to prefill the form.
        userData = new UserData(getActivity());
        AnalyticsTracker.trackScreen(getActivity(), "Mobil Geri Bildirim Ekrani");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_send_feedback_form, container, false);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new CustomActionBar(getActivity(), getSupportActionBar()).setTitle(getString(R.string.mobil_geri_bildirimi));

        MaskedEditText editPhone = (MaskedEditText) getView().findViewById(R.id.editphone);
        // Makes '#' the placeholder character of the phone mask, and the number input type brings
        // up a numeric keyboard.
        editPhone.setCharRepresentation("#".charAt(0));
        editPhone.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Created after the phone setup but before the click and prefill calls, which both go
        // through query.
        query = new AQuery(getActivity(), view);
        query.id(R.id.btn_send).clicked(new FeedbackSubmitListener(this));

        // Prefill the contact fields for a signed-in user
        if(userData.getState().equals("active")) {
            query.id(R.id.editphone).text(userData.getPhone());
            query.id(R.id.editname).text(userData.getFirstname() + " " + userData.getLastname());
            query.id(R.id.editmail).text(userData.getEmail());
        }
    }
}
