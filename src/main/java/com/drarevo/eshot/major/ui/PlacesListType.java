/*
 * Gson TypeToken that captures ArrayList<ESPlaces> for parsing the places JSON array in
 * PlacesFragment.
 */
package com.drarevo.eshot.major.ui;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.ESPlaces;

import java.util.ArrayList;

class PlacesListType extends TypeToken<ArrayList<ESPlaces>> {
    final PlacesFragment fragment;

    PlacesListType(PlacesFragment fragment) {
        this.fragment = fragment;
    }
}
