/*
 * Adapts ApiRequest callbacks to a BaseActivity: errors go to its onApiResult and successful
 * responses to its checkResponse, whose boolean result is handed back to ApiRequest.
 */
package com.drarevo.eshot.base;

import android.app.Activity;

import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.utils.ApiRequest;

import java.util.Map;

class ActivityApiCall extends ApiRequest
{
    final BaseActivity owner;

    ActivityApiCall(BaseActivity owner, Activity activity)
    {
        super(activity);
        this.owner = owner;
    }

    @Override
    public void onError(String url, Map<String, Object> header)
    {
        owner.onApiResult(url, header);
    }

    @Override
    public boolean onSuccess(BaseObject response, Map<String, Object> params,
                             Map<String, Object> header, String url)
    {
        return owner.checkResponse(response, params, header, url);
    }
}
