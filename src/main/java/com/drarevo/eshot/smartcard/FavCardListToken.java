/*
 * Gson TypeToken subclass that keeps ArrayList<ESFavSmartCard> as a runtime generic type, so a
 * JSON array of favourite cards deserializes into it.
 */
package com.drarevo.eshot.smartcard;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.ESFavSmartCard;

import java.util.ArrayList;

class FavCardListToken extends TypeToken<ArrayList<ESFavSmartCard>> {
    
    private final FavoritesFragment fragment;

    FavCardListToken(FavoritesFragment fragment) {
        this.fragment = fragment;
    }
}
