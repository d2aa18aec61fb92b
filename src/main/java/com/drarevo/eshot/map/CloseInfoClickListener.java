/*
 * Hides the nearby screen's info window when its close button is clicked, using that screen's
 * query helper.
 */
package com.drarevo.eshot.map;

import android.view.View;

import com.drarevo.eshot.R;

class CloseInfoClickListener implements View.OnClickListener {

    final NearbyFragment fragment;

    CloseInfoClickListener(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.query.id(R.id.info_window).gone();
    }
}
