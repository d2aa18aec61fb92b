package com.drarevo.eshot.utils;

import a.a.a.a.a.d;
import a.a.a.a.a.i;

import android.app.Activity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.drarevo.eshot.R;

/**
 * Diyaloglari ekranda gösteren yardımcı sınıf.
 *
 */
public class MessagePresenter {

	public void showMessage(Activity activity, String message, i type) {

		// The a_3 type is shown as a warning SweetAlertDialog with an OK button; every other type
		// goes through d.
		if (type == i.a_3) {
			new SweetAlertDialog(activity, 3)
					.a(activity.getString(R.string.warn))
					.b(message)
					.d(activity.getString(R.string.popup_tamam)).show();
		} else {
			d.a(activity, message, type).a();
		}

	}

}
