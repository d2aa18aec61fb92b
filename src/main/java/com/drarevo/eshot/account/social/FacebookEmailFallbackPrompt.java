package com.drarevo.eshot.account.social;

import android.content.Context;

import com.drarevo.eshot.R;

import java.util.Map;

/**
 * Same flow as the other email prompts: it adds the email and then links or registers.
 */
class FacebookEmailFallbackPrompt extends EmailInputDialog {

    final ProfileFragment fragment;
    final Map params;

    FacebookEmailFallbackPrompt(ProfileFragment fragment, Context context, Map params) {
        super(context);
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onEmailSubmitted(String email) {
        params.put("email", email);
        params.put("input_type", "textfield");

        // An "active" state links the account; any other state registers.
        String apiMethod = fragment.userData.getState().equals("active") ? fragment.getString(R.string.api_post_link_social_account) : fragment.getString(R.string.api_post_register_social);

        fragment.createApiCall(fragment.getString(R.string.base_url) + apiMethod, params).send();
    }
}
