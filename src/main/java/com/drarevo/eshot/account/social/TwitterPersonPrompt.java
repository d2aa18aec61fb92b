/*
 * Passes a Twitter profile and the fetched device token to the fragment's Twitter login, using an
 * empty string in place of an invalid token.
 */
package com.drarevo.eshot.account.social;

import android.content.Context;

import com.github.gorbin.asne.core.persons.SocialPerson;
import com.github.gorbin.asne.twitter.TwitterPerson;
import com.drarevo.eshot.utils.DeviceTokenFetcher;

class TwitterPersonPrompt extends DeviceTokenFetcher {

    final ProfileFragment fragment;
    final SocialPerson person;

    TwitterPersonPrompt(ProfileFragment fragment, Context context, SocialPerson person) {
        super(context);
        this.fragment = fragment;
        this.person = person;
    }

    @Override
    public void onTokenReady(String token, boolean isValid) {
        // The stored SocialPerson is cast to TwitterPerson, so any other person type throws
        // ClassCastException.
        fragment.onTwitterLogin((TwitterPerson) person, isValid ? token : "");
    }
}
