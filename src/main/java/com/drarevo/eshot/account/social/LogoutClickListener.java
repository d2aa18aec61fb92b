/*
 * Logout button handler: it logs the analytics event, then starts a device token fetch whose
 * result drives the fragment's logout request.
 */
package com.drarevo.eshot.account.social;

import android.view.View;

import com.drarevo.eshot.utils.AnalyticsTracker;

class LogoutClickListener implements View.OnClickListener {

    final ProfileFragment fragment;

    LogoutClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker.trackEvent(fragment.getActivity(), "Profil Ekrani", "Cikis Yap Butonu");
        new LogoutPrompt(this, fragment.getActivity());
    }
}
