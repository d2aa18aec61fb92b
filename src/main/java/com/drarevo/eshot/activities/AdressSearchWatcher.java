/*
 * Filters the address list as the user types. Each change rebuilds the activity's suggestionItems
 * from the items whose normalized, lower-cased Name contains the normalized query, then refreshes
 * the list view. The suggestion list filled here is the list the item click handler indexes into.
 */
package com.drarevo.eshot.activities;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import com.drarevo.eshot.R;
import com.drarevo.eshot.utils.KeyboardHelper;

class AdressSearchWatcher implements TextWatcher {
  final SearchByAdressActivity activity;
  AdressSearchWatcher(SearchByAdressActivity activity){
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

  }

  @Override
  @SuppressLint("DefaultLocale")
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    String query = charSequence.toString().toLowerCase();
    activity.suggestionItems.clear();
    for (int j = 0; j < activity.items.size(); j++) {
      String s1 = KeyboardHelper.normalize(activity.items.get(j).Name).toLowerCase();
      // The query is normalized again for each item. An empty query matches every name, since
      // contains of an empty string is true.
      String s2 = KeyboardHelper.normalize(query).toLowerCase();
      if (s1.contains(s2)) {
        activity.suggestionItems.add(activity.items.get(j));
      }
    }
    activity.query.id(R.id.lv_bus_info).adapter(activity.resultsAdapter);
    activity.resultsAdapter.notifyDataSetChanged();
  }

  @Override
  public void afterTextChanged(Editable editable) {

  }
}
