/*
 * Google button handler on the profile screen: after an analytics event chosen by whether the user
 * state is "active", it opens the Gplus activity for a result.
 */
package com.drarevo.eshot.account.social;

import android.content.Intent;
import android.view.View;

import com.drarevo.eshot.activities.Gplus;
import com.drarevo.eshot.utils.AnalyticsTracker;

class GooglePlusLoginClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    GooglePlusLoginClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.userData.getState().equals("active")) {
            AnalyticsTracker.trackEvent(fragment.getActivity(), "Profil Ekrani", "Google hesabini bagla Butonu");
        } else {
            AnalyticsTracker.trackEvent(fragment.getActivity(), "Konuk Kullanici Profil Ekrani", "Google ile giris yap Butonu");
        }
        // The reply returns to the fragment's onActivityResult with request code 4000, so any
        // check there must use the same number.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), Gplus.class), 4000);
    }
}
