package com.drarevo.eshot.fragments2;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.ESBus;

import java.util.ArrayList;

/**
 * A subclass so Gson can read the generic ArrayList<ESBus> type at runtime.
 */
class BusListTypeToken2 extends TypeToken<ArrayList<ESBus>> {

    final private BusesFragment fragment;

    BusListTypeToken2(BusesFragment fragment) {
        this.fragment = fragment;
    }
}
