/*
 * Gives Gson the generic ArrayList<ESBus> type so BusesFragment can parse the "buses" JSON array
 * into typed objects.
 */
package com.drarevo.eshot.fragments2;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.ESBus;

import java.util.ArrayList;

class BusesTypeToken extends TypeToken<ArrayList<ESBus>> {

    final private BusesFragment fragment;

    BusesTypeToken(BusesFragment fragment) {
        this.fragment = fragment;
    }
}
