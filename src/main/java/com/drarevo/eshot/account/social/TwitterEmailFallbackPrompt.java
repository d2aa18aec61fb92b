package com.drarevo.eshot.account.social;

import android.content.Context;

import com.drarevo.eshot.R;

import java.util.Map;

/**
 * Same as TwitterEmailPrompt: it fills in the email and links or registers according to the user
 * state.
 */
class TwitterEmailFallbackPrompt extends EmailInputDialog {

    final ProfileFragment fragment;
    final Map params;

    TwitterEmailFallbackPrompt(ProfileFragment fragment, Context context, Map params) {
        super(context);
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onEmailSubmitted(String email) {
        params.put("email", email);
        params.put("input_type", "textfield");

        // An "active" user links the account; otherwise a social registration is posted.
        String apiMethod = fragment.userData.getState().equals("active") ? fragment.getString(R.string.api_post_link_social_account) : fragment.getString(R.string.api_post_register_social);

        fragment.createApiCall(fragment.getString(R.string.base_url) + apiMethod, params).send();
    }
}
