/*
 * A Gson TypeToken subclass that captures the type ArrayList of ESNearBusStop, so checkResponse
 * can parse the stops array into typed objects.
 */
package com.drarevo.eshot.map;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.ESNearBusStop;

import java.util.ArrayList;

class BusStopListTypeToken extends TypeToken<ArrayList<ESNearBusStop>> {

    final BusStopsNearbyFragment fragment;

    BusStopListTypeToken(BusStopsNearbyFragment fragment) {
        this.fragment = fragment;
    }
}
