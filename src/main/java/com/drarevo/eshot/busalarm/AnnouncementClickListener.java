/*
 * Click handler for the announcement banner that shows the announcement title in a dialog, so the
 * whole text can be read instead of the single scrolling line.
 */
package com.drarevo.eshot.busalarm;

import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drarevo.eshot.R;

class AnnouncementClickListener implements View.OnClickListener {

    final BusInfoFragment busInfoFragment;

    AnnouncementClickListener(final BusInfoFragment busInfoFragment) {
        this.busInfoFragment = busInfoFragment;
    }

    /**
     * Attached only when is_announcement is "1", so busInfo and its announcement are expected to
     * be loaded by the time this runs.
     */
    @Override
    public void onClick(View v) {
        // This dialog uses the default type, while the other alerts here use the warning type.
        new SweetAlertDialog(busInfoFragment.getActivity())
                .setTitleText(busInfoFragment.getString(R.string.duyurular))
                .setContentText(busInfoFragment.busInfo.announcement.title)
                .setConfirmText(busInfoFragment.getString(R.string.popup_tamam))
                .show();
    }
}
