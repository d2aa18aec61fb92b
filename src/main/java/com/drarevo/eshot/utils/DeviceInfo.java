/*
 * Static helpers that return device and app details as strings; ApiRequest.prepare adds the OS
 * type, OS version and app version to every request's parameters.
 */
package com.drarevo.eshot.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class DeviceInfo {

	public static String getOsType() {
		return "android";
	}

	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(
				context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
	}

	/**
	 * Null or empty input gives "". A string that already starts with an uppercase letter is
	 * returned as it is, and "abc" becomes "Abc".
	 */
	private static String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}

	public static String getOsVersion() {

		return Build.VERSION.RELEASE.toString();
	}

	public static String getAppVersion(Context context) {
		return "1.0.2";
	}

	public static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// The manufacturer is left out when the model already starts with it, so the name is not
		// doubled: "abc" with "abc 10" gives "Abc 10", and "abc" with "Z5" gives "Abc Z5".
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

}
