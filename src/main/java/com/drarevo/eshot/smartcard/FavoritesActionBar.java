/*
 * Action bar for the smart card screen. Its right-hand button, after the base handling, records an
 * analytics event and re-requests the favorites list by posting an empty alias, and the reply
 * rebuilds the list.
 */
package com.drarevo.eshot.smartcard;

import android.content.Context;
import android.view.View;

import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.utils.AnalyticsTracker;

class FavoritesActionBar extends CustomActionBar {
    final FavoritesFragment fragment;

    FavoritesActionBar(FavoritesFragment fragment, Context context, android.support.v7.app.ActionBar actionBar) {
        super(context, actionBar);
        this.fragment = fragment;
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        AnalyticsTracker.trackEvent(fragment.getActivity(), "Akilli Kart Ekrani", "Yenile Butonu");
        fragment.requestAddFavorite("");
    }
}
