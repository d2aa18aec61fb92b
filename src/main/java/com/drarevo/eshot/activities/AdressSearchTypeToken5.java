/*
 * Captures ArrayList<ESAdressSearch> as a Gson TypeToken, so the list's element type survives
 * erasure when Gson parses addresses.
 */
package com.drarevo.eshot.activities;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.ESAdressSearch;

import java.util.ArrayList;

class AdressSearchTypeToken5 extends TypeToken<ArrayList<ESAdressSearch>> {
  final SearchByAdressActivity activity;
  AdressSearchTypeToken5(SearchByAdressActivity activity ){
    this.activity = activity;
  }
}
