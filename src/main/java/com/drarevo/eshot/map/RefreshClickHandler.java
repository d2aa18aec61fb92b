/*
 * Sets up the nearby screen's action bar through CustomActionBar and treats its right-hand button
 * as refresh. A tap logs an analytics event, then either warns that location is off or runs
 * initMap again to get a new fix.
 */
package com.drarevo.eshot.map;

import android.content.Context;
import android.view.View;

import com.drarevo.eshot.R;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.utils.KeyboardHelper;

import cn.pedant.SweetAlert.SweetAlertDialog;

class RefreshClickHandler extends CustomActionBar {

    final NearbyFragment fragment;

    RefreshClickHandler(NearbyFragment fragment, Context context, android.support.v7.app.ActionBar actionBar) {
        super(context, actionBar);
        this.fragment = fragment;
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        AnalyticsTracker.trackEvent(fragment.getActivity(), "Yakindakiler Ekrani", "Yenile Butonu");
        // Same check and dialog as NearbyFragment.checkLocationAndLoad, but exceptions from
        // initMap are not caught here.
        if (!KeyboardHelper.isLocationEnabled(fragment.getActivity())) {
            new SweetAlertDialog(fragment.getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(fragment.getString(R.string.warn))
                    .setContentText(fragment.getString(R.string.alert_location))
                    .setConfirmText(fragment.getString(R.string.popup_tamam))
                    .show();
        } else fragment.initMap();
    }
}
