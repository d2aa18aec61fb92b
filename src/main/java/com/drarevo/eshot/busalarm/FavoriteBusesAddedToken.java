/*
 * Gson type token carrying the generic type ArrayList of ESFavBus, so Gson can deserialise such
 * lists.
 */
package com.drarevo.eshot.busalarm;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.ESFavBus;

import java.util.ArrayList;

class FavoriteBusesAddedToken
        extends TypeToken<ArrayList<ESFavBus>>
{
    final BusInfoFragment owner;

    FavoriteBusesAddedToken(BusInfoFragment owner)
    {
        this.owner = owner;
    }
}
