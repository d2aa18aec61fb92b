/*
 * Edit-profile screen: onCreate loads the stored user and its birthdate, and onViewCreated fills
 * the name, surname, phone, birthdate, address and gender views and attaches the listeners. The
 * save button runs validateInput and then submitProfile, which posts the form to the
 * update-profile endpoint. On a successful response checkResponse copies the form into the user
 * object and shows a dialog whose confirm pops this screen. The date dialogs write the picked date
 * into birthdate and into the date field, and the gender controls push GenderFragment onto the
 * parent back stack.
 */
package com.drarevo.eshot.account.social;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.keyboardsurfer.android.widget.crouton.Style;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.androidquery.AQuery;
import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.utils.MessagePresenter;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.helpers.DateUtils;
import com.drarevo.eshot.helpers.inputmask.MaskedEditText;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.user.UserData;

import java.util.HashMap;
import java.util.Map;

/**
 * Kullanıcının üyelik bilgileri üzerinde değişiklik yapmasını sağlayan fragment.
 */
public class EditProfileFragment extends BaseFragment {

    /**
     * Loaded in onCreate; the birthdate listener, submitProfile and checkResponse read it, and
     * checkResponse writes the saved values back into it.
     */
    UserData user;

    /**
     * The stored birthdate, in "yyyy-MM-dd", until the picker dialogs set the one picked.
     */
    String birthdate;

    /**
     * Kullanıcı bilgilerini güncellemek için call atar.
     */
    final void submitProfile() {
        String name = query.id(R.id.editname).getEditText().getText().toString().trim();
        String surname = query.id(R.id.editsurname).getEditText().getText().toString().trim();
        String feedback = query.id(R.id.editfeedback).getEditText().getText().toString().trim();
        // Spaces from the phone mask are removed, so "555 000 00 00" is sent as "5550000000".
        String phone = query.id(R.id.editphone).getEditText().getText().toString().replace(" ", "").trim();

        Map<String, Object> params = new HashMap<>();
        params.put("firstname", name);
        params.put("lastname", surname);
        params.put("address", feedback);
        params.put("phonenumber", phone);
        // The birthdate parameter takes the text shown in the date field, the output of
        // reorderDateParts, rather than the yyyy-MM-dd birthdate field.
        params.put("birthdate", query.id(R.id.editdt).getText().toString());
        // Gender is sent as stored on this fragment's user object; this form has no gender input
        // of its own.
        params.put("gender", user.getGender());

        String url = getString(R.string.base_url) + getString(R.string.api_post_update_profile);
        createApiCall(url, params).send();
    }

    /**
     * Kullanıcının girdiği bilgilerin uygun olup olmadığını kontrol eder.
     *
     * @return <code>true</code> uygun, <code>false</code> uygun değil.
     */
    final boolean validateInput() {
        String name = query.id(R.id.editname).getEditText().getText().toString().trim();
        String phone = query.id(R.id.editphone).getEditText().getText().toString().replace(" ", "").trim();

        // Both values are trimmed first, so " A " counts as one character and is rejected. The
        // phone is optional: empty passes, otherwise exactly ten characters are needed after
        // spaces are removed, so "555 000 00" (eight) fails.
        if (name.length() < 2) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_name), Style.ALERT);
            return false;
        } else if (phone.length() != 10 && phone.length() != 0) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_phone), Style.ALERT);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean checkResponse(BaseObject result, Map<String, Object> extra, Map<String, Object> parsers, String apiName) {

        // The api name is not checked; submitProfile is the only call this fragment sends.
        if (result.isStatus()) {
            //update user information
            String name = query.id(R.id.editname).getEditText().getText().toString().trim();
            String surname = query.id(R.id.editsurname).getEditText().getText().toString().trim();
            String feedback = query.id(R.id.editfeedback).getEditText().getText().toString().trim();
            String phone = query.id(R.id.editphone).getEditText().getText().toString().replace(" ", "").trim();
            // The birthdate comes from the pending yyyy-MM-dd field, while the other values are
            // re-read from the form as it stands when the response arrives.
            user.setBirthdate(birthdate);
            user.setAdres(feedback);
            user.setPhone(phone);
            user.setLastname(surname);
            user.setFirstname(name);

            // The dialog's confirm listener dismisses it and pops this fragment, so the screen
            // closes only after the user acknowledges the message.
            new SweetAlertDialog(getActivity()).setTitleText(getString(R.string.success)).setContentText(result.getMessage())
                    .setConfirmClickListener(new ProfileUpdateConfirmListener(this)).setConfirmText(getString(R.string.popup_tamam)).show();
        }

        // A failed response changes nothing here, and false is returned in both cases.
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = new UserData(getActivity());
        // Starts as the stored value, so saving without opening a date dialog keeps the existing
        // birthdate in the user object.
        birthdate = user.getBirthdate();

        AnalyticsTracker.trackScreen(getActivity(), "Bilgilerimi Duzenle Ekrani");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile_form, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // add custom text to actionbar
        CustomActionBar bar = new CustomActionBar(getActivity(), getSupportActionBar());
        bar.setTitle(getString(R.string.bilgilerimi_duzenle));

        MaskedEditText maskedEditTextPhone = (MaskedEditText) getView().findViewById(R.id.editphone);
        char placeholder = "#".charAt(0);
        maskedEditTextPhone.setCharRepresentation(placeholder);
        maskedEditTextPhone.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Every form read and write goes through this AQuery, including those of the listeners,
        // the date dialogs and checkResponse, so it must exist before any of them runs.
        query = new AQuery(getActivity(), view);

        query.id(R.id.btn_send).clicked(new SubmitProfileListener(this));
        query.id(R.id.row_gender).clicked(new OpenGenderRowListener(this));
        query.id(R.id.editgender).clicked(new OpenGenderFieldListener(this));
        // Tapping the date field opens a blank or preset date dialog, depending on whether a
        // birthdate is stored.
        query.id(R.id.editdt).clicked(new BirthdatePickListener(this));

        query.id(R.id.editphone).text(user.getPhone());
        query.id(R.id.editname).text(user.getFirstname());
        query.id(R.id.editsurname).text(user.getLastname());
        // The stored birthdate is displayed through reorderDateParts with '-' and '.'; the date
        // dialogs use the same call for the dates they set.
        query.id(R.id.editdt).text(DateUtils.reorderDateParts(user.getBirthdate(), "-", "."));
        query.id(R.id.editfeedback).text(user.getAdres());

        // Any other stored gender leaves the gender text and icon as the layout defines them.
        if (user.getGender().equals("female")) {
            query.id(R.id.editgender).text(getString(R.string.kadin));
            query.id(R.id.image_gender).image(R.drawable.icon_profile_female);
        } else if (user.getGender().equals("male")) {
            query.id(R.id.editgender).text(getString(R.string.erkek));
            query.id(R.id.image_gender).image(R.drawable.icon_profile_male);
        }
    }
}
