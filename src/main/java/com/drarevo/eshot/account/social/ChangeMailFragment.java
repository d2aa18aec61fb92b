/*
 * Lets a signed-in user replace the stored email address. onCreate loads UserData, and
 * onViewCreated shows the current address and gives the save button a ChangeMailClickListener
 * built with this fragment. validateEmail checks the two input fields, and updateEmail posts the
 * trimmed address to the profile-update endpoint. When that reply reports success, checkResponse
 * copies the sent address into UserData and pops this fragment from its parent's back stack.
 */
package com.drarevo.eshot.account.social;

import android.os.Bundle;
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
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.user.UserData;
import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.utils.MessagePresenter;

import java.util.HashMap;
import java.util.Map;

public class ChangeMailFragment extends BaseFragment {

    /**
     * Built in onCreate, which runs before onViewCreated reads the current address from it and
     * before checkResponse writes the new one.
     */
    private UserData userData;

    public ChangeMailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userData = new UserData(getActivity());
        AnalyticsTracker.trackScreen(getActivity(), "Eposta adresini degistir Ekrani");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_changemail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The inherited query must be set here, because validateEmail and updateEmail read both
        // input fields through it.
        query = new AQuery(getActivity(), view);

        CustomActionBar header = new CustomActionBar(getActivity(), getSupportActionBar());
        header.setTitle(getString(R.string.eposta_adresini_degistir));

        query.id(R.id.btn_save).clicked(new ChangeMailClickListener(this));

        // Populate selected fields.
        query.id(R.id.mail).text(userData.getEmail());
    }


    /**
     * Validates E-mail fields
     *
     * @return true if both fields hold the same valid address
     */
    final boolean validateEmail() {
        String mail = query.id(R.id.editmail).getEditText().getText().toString().trim();
        String mailagain = query.id(R.id.editmailrepeat).getEditText().getText().toString().trim();

        // At most one message appears per check: a badly formed address fails at once, and the two
        // fields are then not compared.
        boolean validated = true;

        // Check the email format first.
        if (!Patterns.EMAIL_ADDRESS.matcher(mail).matches() || mail.length() < 5) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_email),
                    de.keyboardsurfer.android.widget.crouton.Style.ALERT);
            validated = false;
        } else {

            if (!mail.equals(mailagain)) {
                // Check same email.
                new MessagePresenter().showMessage(getActivity(),
                        getString(R.string.validate_email_again), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
                validated = false;
            }
        }
        return validated;
    }


    final void updateEmail() {
        Map<String, Object> params = new HashMap<>();
        // Reads and trims the field again, so the value sent matches what validateEmail checked
        // only if the field was not edited in between.
        params.put("email", query.id(R.id.editmail).getEditText().getText().toString().trim());

        createApiCall(getString(R.string.base_url) + getString(R.string.api_post_update_profile), params)
                .send();
    }


    @Override
    public boolean checkResponse(BaseObject responseObj, Map<String, Object> requestData,
                                 Map<String, Object> callbackData, String itemName) {
        // Replies for any other endpoint are ignored; the match uses the same endpoint string that
        // updateEmail appends to the base URL.
        if (itemName.equals(getString(R.string.api_post_update_profile))) {
            // The parent fragment must be a BackStackFragment, since it is cast to one to pop this
            // screen after a successful reply.
            if (responseObj.isStatus()) {

                Gson gson = new Gson();

                // The address that was validated and sent, whatever the field holds now.
                userData.setEmail((String) requestData.get("email"));

                ((BackStackFragment) getParentFragment()).popFragment();

            }
        }
        return false;
    }
}
