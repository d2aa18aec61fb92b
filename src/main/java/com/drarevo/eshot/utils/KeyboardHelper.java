package com.drarevo.eshot.utils;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.inputmethod.InputMethodManager;

import java.text.Normalizer;
import java.util.Locale;

public class KeyboardHelper {

	/**
	 * Folds text for search matching: Turkish letters and other accented letters become their
	 * plain Latin letter (ı and İ become i) and the result is lower-cased the same way in every
	 * locale, so "İZMİR", "izmir" and "Izmir" all give "izmir".
	 */
	public static String normalize(String text) {
		// Dotless ı has no NFD decomposition, so it must be replaced here or it would survive the
		// mark stripping below.
		String folded = text.replace('ı', 'i').replace('İ', 'i');
		// NFD splits a letter like ş into s plus a combining mark, and \p{M} removes every such
		// mark, leaving s.
		folded = Normalizer.normalize(folded, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
		return folded.toLowerCase(Locale.ENGLISH);
	}

	public static void hideKeyboard(Activity activity) {
		InputMethodManager inputManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The decor view's token hides the keyboard whichever view in the window has focus.
		inputManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}

	/**
	 * True when either the GPS or the network location provider is on.
	 */
	public static boolean isLocationEnabled(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	public boolean isConnected(Activity activity) {
		ConnectivityManager connectivityManager = (ConnectivityManager) activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when there is no active network, which counts as not connected.
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}
}
