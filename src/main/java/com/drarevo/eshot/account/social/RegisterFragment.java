/*
 * Sign-up screen: it sets up a masked phone field and validates the form when the register button
 * is pressed. After a device token is fetched, it posts the form with location and device details.
 * A successful reply is parsed into an ESRegister, whose user and settings values are copied into
 * the local user store before the screen pops itself. The query field assigned in onViewCreated is
 * read by both validation and submission, so both need the view to exist.
 */
package com.drarevo.eshot.account.social;

import android.location.Location;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.helpers.inputmask.MaskedEditText;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.user.ESRegister;
import com.drarevo.eshot.models.user.UserData;
import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.utils.DeviceInfo;
import com.drarevo.eshot.utils.MessagePresenter;

import java.util.HashMap;
import java.util.Map;

public class RegisterFragment extends BaseFragment {

    /**
     * Local user store, filled from the registration reply.
     */
    private UserData userData;
    /**
     * Last parsed registration reply; set only on a successful register response.
     */
    private ESRegister register;

    /**
     * For a successful register reply, the data is turned into a string, parsed with Gson, and its
     * notification flags, names, start page code, state, email, id and phone are stored, while
     * gender is set to an empty string. The return value is the reply's status for every API
     * method, not just registration.
     */
    @Override
    public boolean checkResponse(BaseObject responseObject, Map<String, Object> requestParams, Map<String, Object> responseParams, String apiMethod) {

        if (apiMethod.equals(getString(R.string.api_post_register)) && responseObject.isStatus()) {
            register = new Gson().fromJson(String.valueOf(responseObject.getData()), ESRegister.class);
            // register.settings and register.user must be present in the parsed reply; a missing
            // one throws NullPointerException here.
            userData.setGeneralNotify(register.settings.general_notify_close);
            userData.setFavNotify(register.settings.fav_notify_close);
            userData.setFirstname(register.user.getFirstname());
            userData.setLastname(register.user.getLastname());
            // The label goes through getStartPageCode, whose switch throws NullPointerException on
            // a null label.
            userData.setOpenPage(getStartPageCode(register.settings.openpage));
            userData.setState(register.user.getState());
            userData.setEmail(register.user.getEmail());
            userData.setUserId(register.user.getUser_id());
            userData.setPhone(register.user.getPhonenumber());
            userData.setGender("");
            ((BackStackFragment) getParentFragment()).popFragment();
        }
        return responseObject.isStatus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userData = new UserData(getActivity());
        AnalyticsTracker.trackScreen(getActivity(), "Uye Ol Ekrani");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        query = new AQuery(getActivity(), view);

        // The cast requires the layout's editphone view to be a MaskedEditText.
        MaskedEditText editText = (MaskedEditText) getView().findViewById(R.id.editphone);
        editText.setCharRepresentation('#');
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);

        new CustomActionBar(getActivity(), getSupportActionBar()).setTitle(getString(R.string.baslik_uye_ol));

        query.id(R.id.btn_register).clicked(new RegisterClickListener(this));
    }

    /**
     * Checks run in order: email, password length, password match, first name, last name, phone.
     * The first failure shows its alert and stops the chain. The email must match Android's
     * address pattern and have at least 5 characters, passwords must be 6 to 20 characters after
     * trimming, and each name needs at least 2 characters.
     */
    final boolean validateRegisterForm() {
        boolean validated = true;

        String email = query.id(R.id.editmail).getEditText().getText().toString().trim();
        String password = query.id(R.id.editpass).getEditText().getText().toString().trim();
        String passwordAgain = query.id(R.id.editpassagain).getEditText().getText().toString().trim();
        String firstName = query.id(R.id.editname).getEditText().getText().toString().trim();
        String lastName = query.id(R.id.editlastname).getEditText().getText().toString().trim();
        // Spaces are removed before the length check, so a masked entry such as "123 456 78 90"
        // counts as 10 characters.
        String phonenumber = query.id(R.id.editphone).getEditText().getText().toString().replace(" ", "").trim();

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches() || email.length() < 5) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_email), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
            validated = false;
        } else if (password.length() < 6 || password.length() > 20) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_pass), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
            validated = false;
        } else if (!password.equals(passwordAgain)) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_pass_match), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
            validated = false;
        } else if (firstName.length() < 2) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_name), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
            validated = false;
        } else if (lastName.length() < 2) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_lastname), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
            validated = false;
        } else if (phonenumber.length() != 10 && phonenumber.length() != 0) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_phone), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
            validated = false;
        }

        return validated;
    }

    /**
     * The token is an empty string when the fetch reported it invalid. Field values are read again
     * here rather than reused from validation, with the same trimming and space removal.
     */
    final void registerUser(String token) {
        Map params = new HashMap<>();
        // Takes the last known location; when none exists, both coordinates are sent as the string
        // "0" instead of numbers.
        Location location = io.nlopez.smartlocation.SmartLocation.with(getActivity()).location().oneFix().getLastLocation();
        params.put("lat", location == null ? "0" : location.getLatitude());
        params.put("lng", location == null ? "0" : location.getLongitude());
        params.put("environment", DeviceInfo.getOsType());
        params.put("deviceId", DeviceInfo.getAndroidId(getActivity()));
        params.put("device", DeviceInfo.getDeviceName());
        params.put("token_type", getString(R.string.token_type));
        params.put("token", token);
        params.put("email", query.id(R.id.editmail).getEditText().getText().toString().trim());
        params.put("password", query.id(R.id.editpass).getEditText().getText().toString().trim());
        params.put("firstname", query.id(R.id.editname).getEditText().getText().toString().trim());
        params.put("lastname", query.id(R.id.editlastname).getEditText().getText().toString().trim());
        params.put("phonenumber", query.id(R.id.editphone).getEditText().getText().toString().replace(" ", "").trim());

        // The reply comes back through checkResponse.
        createApiCall(getString(R.string.base_url) + getString(R.string.api_post_register), params).send();
    }

    /**
     * Maps the open page label to its code. For example, "Akıllıkart" gives "1", and an unknown
     * value gives "0".
     */
    private String getStartPageCode(String openPage) {
        // The default branch keeps this initial value, which equals the code of the first case.
        String startPage = "0";

        switch (openPage) {
            case "Favorilerim":
                startPage = "0";
                break;
            case "Yakınımdakiler":
                startPage = "2";
                break;
            case "Akıllıkart":
                startPage = "1";
                break;
            case "Fazlası":
                startPage = "3";
                break;
            default:
                break;
        }
        return startPage;
    }
}
