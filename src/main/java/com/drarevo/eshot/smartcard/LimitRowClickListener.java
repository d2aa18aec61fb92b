/*
 * Opens a limit picker whose choice is stored on the alarm screen; the dialog shows itself on
 * construction.
 */
package com.drarevo.eshot.smartcard;

import android.view.View;

class LimitRowClickListener implements View.OnClickListener {
    final AlarmFragment fragment;

    LimitRowClickListener(AlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new LimitRowDialog(this, fragment.getActivity());
    }
}
