/*
 * Twitter button handler on the profile screen: after an analytics event chosen by the user state,
 * it looks up the Twitter network in the fragment's static social manager. If that network is not
 * connected, it requests a login and shows a short toast. Otherwise it shows a long toast and asks
 * the fragment to connect the network by its id at once.
 */
package com.drarevo.eshot.account.social;

import android.view.View;
import android.widget.Toast;

import com.github.gorbin.asne.core.SocialNetwork;
import com.github.gorbin.asne.twitter.TwitterSocialNetwork;
import com.drarevo.eshot.utils.AnalyticsTracker;

class TwitterLoginClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    TwitterLoginClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.userData.getState().equals("active")) {
            AnalyticsTracker.trackEvent(fragment.getActivity(), "Profil Ekrani", "Twitter hesabini bagla Butonu");
        } else {
            AnalyticsTracker.trackEvent(fragment.getActivity(), "Konuk Kullanici Profil Ekrani", "Twitter ile giris yap Butonu");
        }
        // socialManager is static on ProfileFragment, so it must be initialized before any click
        // reaches here.
        SocialNetwork socialNetwork = ProfileFragment.socialManager.getSocialNetwork(TwitterSocialNetwork.ID);
        if (!socialNetwork.isConnected()) {
            socialNetwork.requestLogin();
            Toast.makeText(fragment.getActivity(), "loading", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getActivity(), "Wrong startProfile", Toast.LENGTH_LONG).show();
            fragment.connectNetwork(socialNetwork.getID());
        }
    }
}
