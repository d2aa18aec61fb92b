/*
 * E-mail dialog in the social sign-in flow: the submitted address goes into the prepared parameter
 * map along with input_type "textfield". The map is then sent as an account link for an active
 * user, or as a social registration otherwise.
 */
package com.drarevo.eshot.account.social;

import android.content.Context;

import com.drarevo.eshot.R;

import java.util.Map;

class SocialEmailPrompt extends EmailInputDialog {

    final ProfileFragment fragment;
    final Map params;

    SocialEmailPrompt(ProfileFragment fragment, Context context, Map params) {
        super(context);
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onEmailSubmitted(String email) {
        // This writes into the map that was passed in, so the caller's map holds the email
        // afterwards.
        params.put("email", email);
        params.put("input_type", "textfield");

        String apiMethod = fragment.userData.getState().equals("active") ? fragment.getString(R.string.api_post_link_social_account) : fragment.getString(R.string.api_post_register_social);

        fragment.createApiCall(fragment.getString(R.string.base_url) + apiMethod, params).send();
    }
}
