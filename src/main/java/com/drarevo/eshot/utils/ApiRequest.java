package com.drarevo.eshot.utils;

import de.keyboardsurfer.android.widget.crouton.Style;

import android.app.Activity;

import com.androidquery.AQuery;
import com.androidquery.auth.BasicHandle;
import com.androidquery.callback.AjaxCallback;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarevo.eshot.R;
import com.drarevo.eshot.helpers.ApiCacheDatabase;
import com.drarevo.eshot.helpers.LoadingDialog;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.user.UserData;

import java.util.Locale;
import java.util.Map;

/**
 * Apı isteklerinin taslağı ve yardımcı metodları.
 *
 */
public abstract class ApiRequest {

	Activity activity;

	// ilgili url ve parametrelerden oluşturulan istek yapısı
	private AjaxCallback<String> request;

	// http isteklerinin yapılmasına yarayan sınıf
	private AQuery aq;

	// oluşturulacak isteğe uygulaması hakkında bilgiler
	private Map<String, Object> params;
	// istek yapılan sayfa ve başarı yanıtı için gönderilmesi gereken veriler
	private Map<String, Object> extraParams;

	private LoadingDialog progressDialog;

	private int retryCount = 0;

	String url;
	private boolean loadingVisible = true;

	ApiCacheDatabase cacheHelper;
	boolean cacheEnabled;

	/**
	 * İstek için önbellek yardımcısını ve yükleme diyaloğunu oluşturur.
	 * 
	 * @param activity
	 *            isteği yapan aktivite.
	 */
	public ApiRequest(Activity activity) {

		this.activity = activity;
		cacheHelper = new ApiCacheDatabase(activity);

		progressDialog = new LoadingDialog(activity);
	}

	/**
	 * Must be called after prepare, because request is only created there and is null before it.
	 */
	public ApiRequest setLoadingVisible(Boolean loadingVisible) {

		if (!loadingVisible)
			request.progress(loadingVisible);

		this.loadingVisible = loadingVisible;

		return this;
	}

	/**
	 * String olarak gelen request parametreleri ile istek yapısını oluşturur.
	 * 
	 * @param url
	 *            isteğin yapılacağı adres
	 * @param params
	 *            istek ile ilgili parametreler
	 * @param extraParams
	 *            başarı yanıtı durumunda gidecek parametreler
	 * @return bu istek nesnesini döndürür.
	 */
	public ApiRequest prepare(String url, Map<String, Object> params,
			Map<String, Object> extraParams) {

		this.url = url;
		this.extraParams = extraParams;
		this.params = params;

		// sabit parametreleri ekle.
		if (Locale.getDefault().getLanguage().equals("tr"))
			params.put("lang", "tr");
		else
			params.put("lang", "en");

		UserData userData = new UserData(activity);

		params.put("user_id", userData.getUserId());
		params.put("app_version", DeviceInfo.getAppVersion(activity));
		params.put("osType", DeviceInfo.getOsType());
		params.put("osVersion", DeviceInfo.getOsVersion());

		aq = new AQuery(activity);

		BasicHandle auth = new BasicHandle(activity.getString(R.string.basic_auth_name), activity.getString(R.string.basic_auth_value));

		// The handler keeps the same params and extraParams instances, so the callback sees the
		// constant fields added above.
		request = new ApiResponseHandler(this, url, params, extraParams);
		request.header("X-API-KEY", activity.getString(R.string.api_key_value))
				.type(String.class).auth(auth).params(params)
				.url(url).timeout(30000).progress(progressDialog);

		return this;
	}

	public ApiRequest setCacheEnabled(boolean cacheEnabled) {
		this.cacheEnabled = cacheEnabled;

		return this;
	}

	/**
	 * Http isteğini yapar.
	 */
	public void send() {

		// The cache key is the url with base_url removed, the same key ApiResponseHandler saves
		// under.
		if (cacheEnabled
				&& cacheHelper.getCachedJson(activity, url
						.replace(activity.getString(R.string.base_url), "")) != null) {
			// A cache hit builds a synthetic successful BaseObject with code 200, so onSuccess
			// cannot tell it from a network reply.
			BaseObject response = new BaseObject();
			response.setCode(200);
			response.setStatus(true);
			response.setMessage("başarılı");
			response.setData(new Gson().fromJson(
					cacheHelper.getCachedJson(activity, url
							.replace(activity.getString(R.string.base_url), "")),
					JsonObject.class));

			// Exceptions from onSuccess are only printed on the cache path, so the loading dialog
			// is still dismissed.
			try {
				onSuccess(response, params, extraParams,
						url.replace(activity.getString(R.string.base_url),
								""));
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				progressDialog.dismiss();
			} catch (Exception e) {
			}
		} else {
			// With no connection, a warning is shown and no request is made; onError is not
			// called.
			if (!new KeyboardHelper().isConnected(activity)) {
				new MessagePresenter()
						.showMessage(
								activity,
								activity.getString(R.string.alert_connection_problem),
								Style.ALERT);
			} else {
				aq.ajax(request);
			}
		}
	}

	/***
	 * Yanıt işlenirken hata oluştuğunda çalışacak metod.
	 * 
	 * @param apiUrl
	 *            istek gönderilen url
	 * @param params
	 *            istek parametreleri
	 */
	public abstract void onError(String apiUrl, Map<String, Object> params);

	/***
	 * İstek yanıtı döndüğünde çalışacak metod.
	 * 
	 * @param response
	 *            baseobject şeklinde yanıt
	 * @param params
	 *            parametreler
	 * @param extraParams
	 *            ekstra parametreler
	 */
	public abstract boolean onSuccess(BaseObject response,
			Map<String, Object> params, Map<String, Object> extraParams,
			String apiUrl);
}
