/*
 * Date dialog opened with the stored birthdate preset; the picked yyyy-MM-dd value becomes the
 * edit form's pending birthdate and is shown in the birthdate field.
 */
package com.drarevo.eshot.account.social;

import android.content.Context;

import com.drarevo.eshot.R;
import com.drarevo.eshot.helpers.DateUtils;

class BirthdateEditDialog extends DateTimePickerDialog {
    final BirthdatePickListener listener;

    BirthdateEditDialog(BirthdatePickListener listener, Context context, String date) {
        super(context, date);
        this.listener = listener;
    }

    @Override
    public void onDateSelected(String result) {
        // Only the pending value changes here; the user object gets it only when a profile save
        // succeeds.
        listener.fragment.birthdate = result;
        listener.fragment.query.id(R.id.editdt).text(DateUtils.reorderDateParts(result, "-", "."));
    }
}
