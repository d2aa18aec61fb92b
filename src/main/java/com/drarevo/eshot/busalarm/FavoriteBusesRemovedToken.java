package com.drarevo.eshot.busalarm;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.ESFavBus;

import java.util.ArrayList;

/**
 * Gson type token for deserialising an ArrayList of ESFavBus, the same type as
 * FavoriteBusesAddedToken.
 */
class FavoriteBusesRemovedToken
        extends TypeToken<ArrayList<ESFavBus>>
{
    /**
     * The owner plays no part in the token's type, which comes only from the generic argument.
     */
    final BusInfoFragment owner;

    FavoriteBusesRemovedToken(BusInfoFragment owner)
    {
        this.owner = owner;
    }
}
