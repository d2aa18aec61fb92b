/*
 * Action bar helper for the bus info screen whose right icon is the favorite toggle: a tap logs an
 * analytics event and asks the fragment to post the favorite request.
 */
package com.drarevo.eshot.busalarm;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.helpers.CustomActionBar;

class FavButtonToolbarHelper extends CustomActionBar
{
    final BusInfoFragment busInfoFragment;

    FavButtonToolbarHelper(final BusInfoFragment busInfoFragment, final Context context, final ActionBar actionBar) {
        super(context, actionBar);
        this.busInfoFragment = busInfoFragment;
    }

    @Override
    public void onRightClick(View v)
    {
        // The icon changes later, in checkResponse, once the server replies.
        super.onRightClick(v);

        AnalyticsTracker.trackEvent(busInfoFragment.getActivity(), "Otobus Detay Ekrani", "Favori Butonu");
        busInfoFragment.postFavorite();
    }
}
