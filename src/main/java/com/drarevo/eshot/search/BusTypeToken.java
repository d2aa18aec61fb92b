/*
 * Captures the generic type ArrayList<ESBus> so Gson can parse the bus array into a typed list.
 */
package com.drarevo.eshot.search;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.ESBus;

import java.util.ArrayList;

class BusTypeToken extends TypeToken<ArrayList<ESBus>> {

    final BusListFragment fragment;

    BusTypeToken(final BusListFragment fragment) {
        this.fragment = fragment;
    }
}
