/*
 * Click handler that opens BusRouteMapFragment for the owner's bus info and direction in the
 * owner's parent BackStackFragment, keeping the current screen on the back stack.
 */
package com.drarevo.eshot.busalarm;

import android.view.View;

import com.drarevo.eshot.base.BackStackFragment;

class OpenMapClickListener
        implements View.OnClickListener
{
    final BusInfoFragment owner;

    OpenMapClickListener(BusInfoFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        ((BackStackFragment) this.owner.getParentFragment()).addFragment(BusRouteMapFragment.newInstance(owner.busInfo, owner.direction), true);
    }
}
