/*
 * Stores the picked amount as the alarm screen's checkLimit and shows it on the limit row with a
 * lira sign, so 15 appears as 15 ₺.
 */
package com.drarevo.eshot.smartcard;

import android.content.Context;

import com.drarevo.eshot.R;

class LimitRowDialog extends LimitPickerDialog {
    final LimitRowClickListener listener;

    LimitRowDialog(LimitRowClickListener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onLimitSelected(String limit) {
        listener.fragment.checkLimit = limit;
        listener.fragment.query.id(R.id.title_kapi).text(limit + " ₺");
    }
}
