/*
 * Two-step password reset screen. send_email checks the email and posts it to the forgot-password
 * endpoint; when that succeeds, checkResponse locks the email field, hides the send button and
 * shows the code, password and set-password views. set_password then checks the two passwords and
 * posts the email, both passwords and the code to the confirm-code endpoint. A successful reply
 * pops the screen off the parent back stack, and a refusal leaves it open for another try. Both
 * requests reuse one parameter map, which bindButtons creates.
 */
package com.drarevo.eshot.account.social;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.keyboardsurfer.android.widget.crouton.Style;
import cn.pedant.SweetAlert.SweetAlertDialog;
import com.androidquery.AQuery;
import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.utils.MessagePresenter;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.models.BaseObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Kullanıcının şifresini unuttuğunda yeni bir şifre almasını sağlayan fragment.
 */
public class ForgotPasswordFragment extends BaseFragment {

    /**
     * Created in bindButtons and cleared before each request, so one call's keys never reach the
     * next.
     */
    private Map<String, Object> params;
    private Typeface typeface;

    private void bindButtons() {
        params = new HashMap<>();

        // AQuery binds these buttons to send_email and set_password by method name, so those
        // methods must stay public, keep their names and take a single View.
        query.id(R.id.btn_send_code).clicked(this, "send_email").typeface(typeface);
        query.id(R.id.btn_setPassword).clicked(this, "set_password").typeface(typeface);
    }

    private boolean validateEmail() {
        String email = query.id(R.id.edt_email).getEditText().getText().toString().trim();
        // The length test adds a five-character minimum on top of the pattern match; a failure
        // shows an alert and sends nothing.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches() || email.length() < 5) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_email), Style.ALERT);
            return false;
        }
        return true;
    }

    private boolean validatePasswords() {
        // check passwords matching
        String pass = query.id(R.id.edt_password).getEditText().getText().toString().trim();
        // Bounds are inclusive: "abc12" (5) fails and "abc123" (6) passes. Length is checked
        // before matching, so a short pair that matches still gets the length message.
        String pass2 = query.id(R.id.edt_password_again).getEditText().getText().toString().trim();

        // passwords should be 6 to 20 chars long
        if (pass.length() < 6 || pass.length() > 20) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_pass), Style.ALERT);
            return false;
        } else if (!pass.equals(pass2)) {
            new MessagePresenter().showMessage(getActivity(), getString(R.string.validate_pass_match), Style.ALERT);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean checkResponse(BaseObject result, Map<String, Object> extra, Map<String, Object> parsers, String apiName) {
        // Only a successful forgot-password reply changes the form; a failed one matches neither
        // branch and shows nothing here.
        if (apiName.equals(getString(R.string.api_post_forgot_password)) && result.isStatus()) {
            // set_password reads the email from this field again, so locking it keeps the address
            // the code was requested for in the second request.
            query.id(R.id.edt_email).getEditText().setSelected(false);
            query.id(R.id.edt_email).getEditText().setEnabled(false);
            query.id(R.id.edt_email).getEditText().setFocusable(false);

            query.id(R.id.btn_send_code).visibility(View.GONE);
            query.id(R.id.edt_email).enabled(false);
            // Showing these rows and the set-password button opens the second step of the reset.
            query.id(R.id.rl_code).visibility(View.VISIBLE);
            query.id(R.id.rl_pass).visibility(View.VISIBLE);
            query.id(R.id.rl_pass_again).visibility(View.VISIBLE);
            query.id(R.id.btn_setPassword).visibility(View.VISIBLE);

            new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE).setTitleText(getString(R.string.warn)).setContentText(result.getMessage()).setConfirmText(getString(R.string.popup_tamam)).show();
        } else if (apiName.equals(getString(R.string.api_post_confirm_code))) {
            // A refused code or password is shown as a warning and keeps the screen open.
            new MessagePresenter().showMessage(getActivity(), result.getMessage(), result.isStatus() ? Style.CONFIRM : Style.ALERT);
            // The parent is cast to BackStackFragment, so hosting this screen in any other parent
            // throws ClassCastException.
            if (result.isStatus()) {
                ((BackStackFragment) getParentFragment()).popFragment();
            }
        }

        // Returns true for every response, whether or not a branch handled it.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackScreen(getActivity(), "Sifremi Unuttum Ekrani");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);

        // query is created here, before onViewCreated calls bindButtons, which binds through it.
        query = new AQuery(getActivity(), view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // bind
        bindButtons();

        // add custom text for custom actionbar
        CustomActionBar bar = new CustomActionBar(getActivity(), getSupportActionBar());
        bar.setTitle(getString(R.string.sifremi_unuttum));
    }

    public void send_email(View v) {
        if (validateEmail()) {
            // The map may still hold the four keys of an earlier set_password call, so it is
            // cleared first.
            params.clear();
            params.put("email", query.id(R.id.edt_email).getEditText().getText().toString());
            String url = getString(R.string.base_url) + getString(R.string.api_post_forgot_password);
            createApiCall(url, params).send();
        }
    }

    public void set_password(View v) {
        if (validatePasswords()) {
            // Cleared again so only these four keys are sent; the email is the one locked after
            // the first step.
            params.clear();
            params.put("email", query.id(R.id.edt_email).getEditText().getText().toString());
            params.put("password", query.id(R.id.edt_password).getEditText().getText().toString());
            params.put("password2", query.id(R.id.edt_password_again).getEditText().getText().toString());
            params.put("code", query.id(R.id.edt_code).getEditText().getText().toString());

            String url = getString(R.string.base_url) + getString(R.string.api_post_confirm_code);
            createApiCall(url, params).send();
        }
    }
}
