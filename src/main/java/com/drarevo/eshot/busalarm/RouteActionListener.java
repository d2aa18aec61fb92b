/*
 * Action bar for the route map: the right button, shown with a reload icon, reloads bus info only
 * after the map is ready, because the reload's response redraws on googleMap.
 */
package com.drarevo.eshot.busalarm;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.drarevo.eshot.helpers.CustomActionBar;

class RouteActionListener
        extends CustomActionBar
{
    final BusRouteMapFragment owner;

    RouteActionListener(BusRouteMapFragment owner, Context context, ActionBar actionBar)
    {
        super(context, actionBar);
        this.owner = owner;
    }

    @Override
    public void onRightClick(View v)
    {
        super.onRightClick(v);
        if (owner.googleMap != null)
        {
            owner.loadBusInfo();
        }
    }
}
