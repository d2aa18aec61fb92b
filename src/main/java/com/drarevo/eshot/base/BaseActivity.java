/*
 * Base for the app's activities: it gives them an AQuery helper and builds API requests whose
 * callbacks come back through ActivityApiCall. Subclasses override checkResponse and onApiResult
 * to handle results.
 */
package com.drarevo.eshot.base;

import android.os.Bundle;
import android.os.PersistableBundle;

import com.androidquery.AQuery;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.utils.ApiRequest;

import java.util.HashMap;
import java.util.Map;

abstract public class BaseActivity
        extends android.support.v7.app.AppCompatActivity
{
    public AQuery query;

    protected ApiRequest createApiCall(String url, Map<String, Object> params)
    {
        // The header map passed to prepare starts empty.
        return new ActivityApiCall(this, this).prepare(url, params, new HashMap());
    }

    public boolean checkResponse(BaseObject response, Map<String, Object> params,
                                 Map<String, Object> header, String url)
    {
        // Default success handling only reports the response's own status flag.
        return response.isStatus();
    }

    public void onApiResult(String url, Map<String, Object> header)
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState)
    {
        super.onCreate(savedInstanceState, persistentState);
        getSupportActionBar().hide();
        query = new AQuery(this);
    }
}
