/*
 * Password change screen: it inflates the form, wires the save button to a listener that validates
 * and then posts the old and new passwords, and closes itself when the server confirms the update.
 * The inherited query field is assigned in onViewCreated and read by both the validation and
 * submit methods, so both need the view to exist first.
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
import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.utils.MessagePresenter;

import java.util.HashMap;
import java.util.Map;

public class ChangePasswordFragment extends BaseFragment {

    /**
     * Local user store, created in onCreate from the host activity.
     */
    private UserData userData;

    /**
     * Only a successful reply to the update-password call pops this screen off the parent back
     * stack, and that needs the parent to be a BackStackFragment or the cast throws
     * ClassCastException. Every reply, successful or not, returns false.
     */
    @Override
    public boolean checkResponse(BaseObject responseObject, Map<String, Object> requestParams, Map<String, Object> responseParams, String apiMethod) {

        if (apiMethod.equals(getString(R.string.api_post_update_password))
                && responseObject.isStatus()) {
            ((BackStackFragment) getParentFragment()).popFragment();
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userData = new UserData(getActivity());
        AnalyticsTracker.trackScreen(getActivity(), "Sifre Degistir Ekrani");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_pass, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // validatePasswordForm and submitPasswordChange read this field, so neither may run before
        // this assignment.
        query = new AQuery(getActivity(), view);

        new CustomActionBar(getActivity(), getSupportActionBar()).setTitle(getString(R.string.sifre_degistir));
        query.id(R.id.btn_save).clicked(new ChangePasswordClickListener(this));
    }

    /**
     * Checks only the new password fields, both trimmed: the length must be 6 to 20 inclusive,
     * then both entries must match. The first failing rule shows an alert and skips the rest, so
     * "abc" fails on length before matching is checked, while "abcdef" against "abcdeg" fails only
     * on matching.
     */
    final boolean validatePasswordForm() {
        boolean validated = true;

        String newPassword = query.id(R.id.editnewpass).getEditText().getText().toString().trim();
        String newPasswordAgain = query.id(R.id.editpasswordagain).getEditText().getText().toString().trim();

        if (newPassword.length() < 6 || newPassword.length() > 20) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_pass), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
            validated = false;
        } else if (!newPassword.equals(newPasswordAgain)) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_pass_match), de.keyboardsurfer.android.widget.crouton.Style.ALERT);
            validated = false;
        }
        return validated;
    }

    /**
     * Sends the trimmed old and new passwords to base_url plus the update-password path; the reply
     * comes back through checkResponse.
     */
    final void submitPasswordChange() {
        Map params = new HashMap<>();

        params.put("old_password", query.id(R.id.editoldpass).getEditText().getText().toString().trim());
        params.put("new_password", query.id(R.id.editnewpass).getEditText().getText().toString().trim());

        createApiCall(getString(R.string.base_url) + getString(R.string.api_post_update_password), params).send();
    }
}
