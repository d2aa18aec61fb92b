/*
 * Captures the generic type ArrayList<JMHistory> so Gson can rebuild the saved search history list
 * from JSON.
 */
package com.drarevo.eshot.search;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.JMHistory;

import java.util.ArrayList;

class SearchHistoryTypeToken extends TypeToken<ArrayList<JMHistory>> {

    final SearchFragment fragment;

    SearchHistoryTypeToken(final SearchFragment fragment) {
        this.fragment = fragment;
    }
}
