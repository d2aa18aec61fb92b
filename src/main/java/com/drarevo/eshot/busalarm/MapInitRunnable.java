/*
 * Deferred task that calls initMap on BusRouteMapFragment when the posted delay ends.
 */
package com.drarevo.eshot.busalarm;

class MapInitRunnable
        implements Runnable
{
    final BusRouteMapFragment owner;

    MapInitRunnable(BusRouteMapFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.initMap();
    }
}
