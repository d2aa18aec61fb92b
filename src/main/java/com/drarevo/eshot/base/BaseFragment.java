/*
 * Base for the app's fragments, mirroring BaseActivity: it builds API requests routed back through
 * FragmentApiCall, exposes the host's support action bar, and wires back key presses to
 * handleBackPressed. Subclasses such as BackStackFragment override handleBackPressed and
 * clearChildFragments.
 */
package com.drarevo.eshot.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.androidquery.AQuery;
import com.androidquery.util.AQUtility;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.utils.ApiRequest;

import java.util.HashMap;
import java.util.Map;

abstract public class BaseFragment
        extends Fragment
{
    public AQuery query;

    public ApiRequest createApiCall(String url, Map<String, Object> params)
    {
        return new FragmentApiCall(this, getActivity()).prepare(url, params, new HashMap());
    }

    public boolean checkResponse(BaseObject response, Map<String, Object> params,
                                 Map<String, Object> header, String url)
    {
        return response.isStatus();
    }

    public void clearChildFragments()
    {
        FragmentManager fm = getChildFragmentManager();
        // popBackStack is queued, so one pop is queued per entry present at the start, emptying
        // the child back stack.
        for (int i = 0; i < fm.getBackStackEntryCount(); i++)
        {
            fm.popBackStack();
        }
    }

    public void onApiResult(String url, Map<String, Object> header)
    {
    }

    public boolean handleBackPressed()
    {
        return false;
    }

    protected ActionBar getSupportActionBar()
    {
        return ((BaseActivity) getActivity()).getSupportActionBar();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        try
        {
            // The AQuery cache is cleaned only when the host is the task's root activity;
            // exceptions here, such as from a null activity, are ignored.
            if (getActivity().isTaskRoot())
            {
                AQUtility.cleanCacheAsync(getActivity());
            }
        }
        catch (Exception e) { }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // The root view must be focusable and focused to get key events, otherwise BackKeyListener
        // never sees the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new BackKeyListener(this));
    }
}
