/*
 * Opens a birthdate dialog when the form's date field is tapped: a picker with no preset date when
 * no birthdate is stored, and one preset to the stored date otherwise.
 */
package com.drarevo.eshot.account.social;

import android.view.View;

class BirthdatePickListener implements View.OnClickListener {
    final EditProfileFragment fragment;

    BirthdatePickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The test reads the stored user value, not the pending birthdate, so a date picked but
        // not yet saved does not preset the next dialog.
        if (fragment.user.getBirthdate().equals("")) {
            new BirthdatePickerDialog(this, fragment.getActivity());
        } else {
            new BirthdateEditDialog(this, fragment.getActivity(), fragment.user.getBirthdate());
        }
    }
}
