/*
 * A Gson type token for ArrayList<ESFavBus>, used to parse bus_favs in the favorite buses reply.
 */
package com.drarevo.eshot.favorites2;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.ESFavBus;

import java.util.ArrayList;

class FavBusesListType extends TypeToken<ArrayList<ESFavBus>> {
    final FavBusesFragment fragment;

    FavBusesListType(FavBusesFragment fragment) {
        this.fragment = fragment;
    }
}
