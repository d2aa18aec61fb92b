/*
 * Gson TypeToken that captures the generic type ArrayList<ESNearBusStop>, so MajorResultsFragment
 * can turn the busstops JSON array into a typed list.
 */
package com.drarevo.eshot.major.ui;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.ESNearBusStop;

import java.util.ArrayList;

class BusStopListType extends TypeToken<ArrayList<ESNearBusStop>> {
    final MajorResultsFragment fragment;

    BusStopListType(MajorResultsFragment fragment) {
        this.fragment = fragment;
    }
}
