/*
 * A Gson type token for ArrayList<ESFavBusStop>, used to parse busstop_favs in the favorite stops
 * reply.
 */
package com.drarevo.eshot.favorites2;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.ESFavBusStop;

import java.util.ArrayList;

/**
 * Only its getType() is read, by FavStopsFragment.checkResponse.
 */
class FavStopsListType extends TypeToken<ArrayList<ESFavBusStop>> {
    final FavStopsFragment fragment;

    FavStopsListType(FavStopsFragment fragment) {
        this.fragment = fragment;
    }
}
