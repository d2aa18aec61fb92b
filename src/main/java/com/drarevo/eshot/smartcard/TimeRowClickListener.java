/*
 * Constructing the time dialog is the whole action here; its result lands on the alarm screen
 * through TimeRowDialog.
 */
package com.drarevo.eshot.smartcard;

import android.view.View;

class TimeRowClickListener implements View.OnClickListener {
    final AlarmFragment fragment;

    TimeRowClickListener(AlarmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new TimeRowDialog(this, fragment.getActivity());
    }
}
