/*
 * A toolbar whose right button toggles the shown stop's favorite state. Each tap logs an analytics
 * event and calls postFavorite. The icon changes later, when the reply reaches checkResponse.
 */
package com.drarevo.eshot.busstop;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.helpers.CustomActionBar;

class FavButtonToolbarHelper extends CustomActionBar {
    final BusStopInfoFragment fragment;

    FavButtonToolbarHelper(BusStopInfoFragment fragment, Context context, ActionBar mActionBar) {
        super(context, mActionBar);
        this.fragment = fragment;
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        AnalyticsTracker.trackEvent(fragment.getActivity(), "Durak Detay Ekrani", "Favori Butonu");
        fragment.postFavorite();
    }

}
