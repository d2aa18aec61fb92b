/*
 * Keeps the picked time in two forms: checkTime gets seconds appended for the request, so 08 and
 * 30 give 08:30:00, while the row shows 08:30.
 */
package com.drarevo.eshot.smartcard;

import android.content.Context;

import com.drarevo.eshot.R;

class TimeRowDialog extends AlarmTimeDialog {
    final TimeRowClickListener listener;

    TimeRowDialog(TimeRowClickListener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onTimeSelected(String hour, String minute) {
        listener.fragment.checkTime = hour + ":" + minute + ":00";
        listener.fragment.query.id(R.id.title_ilce).text(hour + ":" + minute);
    }
}
