/*
 * Facebook button handler on the profile screen: it logs an analytics event whose labels depend on
 * whether the stored user state is "active", then starts the Facebook login with the fragment's
 * session callback.
 */
package com.drarevo.eshot.account.social;

import android.view.View;

import com.drarevo.eshot.utils.AnalyticsTracker;

class FacebookLoginClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    FacebookLoginClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Any state other than exactly "active" is tracked with the guest labels.
        if (fragment.userData.getState().equals("active")) {
            AnalyticsTracker.trackEvent(fragment.getActivity(), "Profil Ekrani", "Facebook hesabini bagla Butonu");
        } else {
            AnalyticsTracker.trackEvent(fragment.getActivity(), "Konuk Kullanici Profil Ekrani", "Facebook ile giris yap Butonu");
        }
        fragment.facebookSession.login(fragment.facebookSessionCallback);
    }
}
