/*
 * A Gson type token for ArrayList<ESFavBusStop>, used to parse busstop_favs after a favorite is
 * removed.
 */
package com.drarevo.eshot.busstop;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.ESFavBusStop;

import java.util.ArrayList;

class FavStopsRemovedType extends TypeToken<ArrayList<ESFavBusStop>> {
    final BusStopInfoFragment fragment;

    FavStopsRemovedType(BusStopInfoFragment fragment) {
        this.fragment = fragment;
    }
}
