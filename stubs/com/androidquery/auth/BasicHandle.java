/*
 * Stand-in for AQuery's BasicHandle, which the served AQuery 0.25.9 lacks: HTTP basic
 * authentication, sent with every request as an Authorization header.
 */
package com.androidquery.auth;

import android.util.Base64;

import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.apache.http.HttpRequest;

import java.net.HttpURLConnection;

/**
 * Adds the prebuilt Basic credentials header to each request and never expires or
 * re-authenticates.
 */
public class BasicHandle extends AccountHandle {

	private final String header;

	public BasicHandle(String username, String password) {
		header = "Basic " + Base64.encodeToString((username + ":" + password).getBytes(), Base64.NO_WRAP);
	}

	@Override
	public boolean authenticated() {
		return true;
	}

	@Override
	protected void auth() {
	}

	@Override
	public boolean expired(AbstractAjaxCallback<?, ?> cb, AjaxStatus status) {
		return false;
	}

	@Override
	public boolean reauth(AbstractAjaxCallback<?, ?> cb) {
		return false;
	}

	@Override
	public void applyToken(AbstractAjaxCallback<?, ?> cb, HttpRequest request) {
		request.addHeader("Authorization", header);
	}

	@Override
	public void applyToken(AbstractAjaxCallback<?, ?> cb, HttpURLConnection conn) {
		conn.setRequestProperty("Authorization", header);
	}
}
