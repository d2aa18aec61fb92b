/*
 * Gson type token for ArrayList<ESBus>, which BusLinesFragment uses to parse the "buses" array.
 */
package com.drarevo.eshot.fragments2;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.ESBus;

import java.util.ArrayList;

class BusLinesTypeToken extends TypeToken<ArrayList<ESBus>> {
    final BusLinesFragment fragment;

    BusLinesTypeToken(BusLinesFragment fragment) {
        this.fragment = fragment;
    }
}
