/*
 * Captures the generic type ArrayList<JMBusStop> so Gson can build a typed list of bus stops from
 * JSON.
 */
package com.drarevo.eshot.search;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.JMBusStop;

import java.util.ArrayList;

class BusStopTypeToken extends TypeToken<ArrayList<JMBusStop>> {

    final BusStopListFragment fragment;

    BusStopTypeToken(final BusStopListFragment fragment) {
        this.fragment = fragment;
    }
}
