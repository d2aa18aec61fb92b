/*
 * Birthdate dialog for a user with no stored birthdate: the picker opens without a preset date,
 * and the picked value is stored and shown just as in the preset variant.
 */
package com.drarevo.eshot.account.social;

import android.content.Context;

import com.drarevo.eshot.R;
import com.drarevo.eshot.helpers.DateUtils;

class BirthdatePickerDialog extends DateTimePickerDialog {
    final BirthdatePickListener listener;

    BirthdatePickerDialog(BirthdatePickListener listener, Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onDateSelected(String result) {
        listener.fragment.birthdate = result;
        listener.fragment.query.id(R.id.editdt).text(DateUtils.reorderDateParts(result, "-", "."));
    }
}
