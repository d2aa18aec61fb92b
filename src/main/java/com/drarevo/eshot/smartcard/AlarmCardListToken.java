/*
 * Subclasses Gson's TypeToken so the generic type ArrayList<ESSmartCardAlarm> survives at runtime
 * for deserializing a JSON list of alarms.
 */
package com.drarevo.eshot.smartcard;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.ESSmartCardAlarm;

import java.util.ArrayList;

class AlarmCardListToken extends TypeToken<ArrayList<ESSmartCardAlarm>> {
    
    private final FavoritesFragment fragment;

    AlarmCardListToken(FavoritesFragment fragment) {
        this.fragment = fragment;
    }
}
