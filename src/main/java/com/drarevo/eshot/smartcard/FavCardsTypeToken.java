/*
 * Captures the same ArrayList<ESFavSmartCard> type as FavCardListToken, for Gson deserialization
 * of a list of favourite cards.
 */
package com.drarevo.eshot.smartcard;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.ESFavSmartCard;

import java.util.ArrayList;

class FavCardsTypeToken extends TypeToken<ArrayList<ESFavSmartCard>> {

    private final FavoritesFragment fragment;

    FavCardsTypeToken(FavoritesFragment fragment) {
        this.fragment = fragment;
    }
}
