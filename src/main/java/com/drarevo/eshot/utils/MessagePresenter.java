package com.drarevo.eshot.utils;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drarevo.eshot.R;

/**
 * Diyaloglari ekranda gösteren yardımcı sınıf.
 *
 */
public class MessagePresenter {

	public void showMessage(Activity activity, String message, Style type) {

		// The ALERT type is shown as a warning SweetAlertDialog with an OK button; every other type
		// goes through Crouton.
		if (type == Style.ALERT) {
			new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
					.setTitleText(activity.getString(R.string.warn))
					.setContentText(message)
					.setConfirmText(activity.getString(R.string.popup_tamam)).show();
		} else {
			Crouton.makeText(activity, message, type).show();
		}

	}

}
