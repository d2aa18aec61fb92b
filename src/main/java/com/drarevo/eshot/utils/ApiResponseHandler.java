package com.drarevo.eshot.utils;

import de.keyboardsurfer.android.widget.crouton.Style;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.GsonBuilder;
import com.drarevo.eshot.R;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.DBRow;
import com.drarevo.eshot.models.user.UserData;

import java.util.Date;
import java.util.Map;

/**
 * İstekler sonucunda gelen yanıtları yorumlar ve başarılı yanıtları önbelleğe kaydeder.
 *
 */
class ApiResponseHandler extends AjaxCallback<String> {

	final String url;
    final Map params;
    final Map extraParams;

    final ApiRequest apiRequest;

    ApiResponseHandler(ApiRequest apiRequest, String url, Map params, Map extraParams) {
        this.apiRequest = apiRequest;
        this.url = url;
        this.params = params;
        this.extraParams = extraParams;
    }

    @Override
    public void callback(String url, String json, AjaxStatus status) {

        // requestUrl is the url without base_url, matching the key the cache uses.
        final String requestUrl = this.url.replace(this.apiRequest.activity.getString(R.string.base_url), "");

        BaseObject responseObject = new GsonBuilder().serializeNulls().create().fromJson(json, BaseObject.class);

        // istek başarılıysa cache i guncelle
        if (apiRequest.cacheEnabled && responseObject != null) {
            // Only replies with status true are cached, keyed by user id and relative url and
            // stamped with the current time in milliseconds. A failed request has no reply and
            // goes on to onError below.
            if (responseObject.isStatus()) {
                apiRequest.cacheHelper.saveRow(new DBRow("", new UserData(apiRequest.activity).getUserId(),
                        apiRequest.url.replace(apiRequest.activity.getString(R.string.base_url), ""), responseObject.getData().toString(),
                        "" + new Date().getTime()));
            }
        }

        try {

            // Code 111 logs the user out and finishes the activity, but onSuccess still runs
            // afterwards.
            if (responseObject.getCode() == 111) {
                new UserData(apiRequest.activity).logout();
                apiRequest.activity.finish();
            }

            boolean isSuccessful = apiRequest.onSuccess(responseObject, params,
                    extraParams, requestUrl);

            // When onSuccess returns false, the server message is shown, as a confirmation if status
            // is true and as a warning otherwise.
            if (!isSuccessful)
                new MessagePresenter().showMessage(apiRequest.activity,
                        responseObject.getMessage(),
                        responseObject.isStatus() ? Style.CONFIRM : Style.ALERT);

        } catch (Exception e) {
            // Any exception thrown while handling the reply, including one from onSuccess, is
            // routed to onError.
            apiRequest.onError(requestUrl, params);
            e.printStackTrace();
        }

    }
}
