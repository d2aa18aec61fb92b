/*
 * Gives Gson the generic ArrayList<ESLineStop> type so LineStopsFragment can parse the "linestops"
 * JSON array into typed objects.
 */
package com.drarevo.eshot.fragments2;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.ESLineStop;

import java.util.ArrayList;

class LineStopListTypeToken extends TypeToken<ArrayList<ESLineStop>> {

    final private LineStopsFragment fragment;

    LineStopListTypeToken(LineStopsFragment fragment) {
        this.fragment = fragment;
    }
}
