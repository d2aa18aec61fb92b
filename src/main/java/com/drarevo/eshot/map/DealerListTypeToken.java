/*
 * A Gson TypeToken subclass that captures the type ArrayList of KKNearSmartCard, so
 * SmartCardDealersFragment.checkResponse can parse the dealers array.
 */
package com.drarevo.eshot.map;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.KKNearSmartCard;

import java.util.ArrayList;

class DealerListTypeToken extends TypeToken<ArrayList<KKNearSmartCard>> {

    final SmartCardDealersFragment fragment;

    DealerListTypeToken(SmartCardDealersFragment fragment) {
        this.fragment = fragment;
    }
}
