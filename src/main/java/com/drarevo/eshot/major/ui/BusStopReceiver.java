/*
 * Local broadcast receiver that MajorResultsFragment registers for the MAJOROTTOBUS action; it
 * turns a bus_id extra into a BusStopInfoFragment pushed onto the parent's back stack.
 */
package com.drarevo.eshot.major.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.busstop.BusStopInfoFragment;

class BusStopReceiver extends BroadcastReceiver {
    final MajorResultsFragment fragment;

    BusStopReceiver(MajorResultsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Called while the fragment is resumed, because it registers in onResume and unregisters in
     * onPause. The parent must be a BackStackFragment.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        ((BackStackFragment)fragment.getParentFragment()).addFragment(BusStopInfoFragment.newInstance(intent.getStringExtra("bus_id")), true);
    }
}
