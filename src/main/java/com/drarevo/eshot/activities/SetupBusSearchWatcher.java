/*
 * Refilters the setup bus list on every keystroke. filteredBuses is rebuilt from the allBuses
 * entries whose normalized, lower-cased "HatNo : HatAdi" text contains the normalized query, then
 * the bus list view is refreshed.
 */
package com.drarevo.eshot.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.drarevo.eshot.R;
import com.drarevo.eshot.utils.KeyboardHelper;

class SetupBusSearchWatcher implements TextWatcher {
  final SetupActivity activity;
  SetupBusSearchWatcher(SetupActivity activity){
    this.activity = activity;
  }
  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    String filterText = KeyboardHelper.normalize(charSequence.toString().toLowerCase());
    activity.filteredBuses.clear();
    try {
      if (activity.allBuses != null) {
        for (int j = 0; j < activity.allBuses.size(); j++) {
          // Matching on the joined text lets one query hit either the line number or the name. An
          // empty query keeps every bus.
          String s = KeyboardHelper.normalize((activity.allBuses.get(j).HatNo + " : " + activity.allBuses.get(j).HatAdi))
              .toLowerCase();
          if (s.contains(filterText)) {
            activity.filteredBuses.add(activity.allBuses.get(j));
          }
        }
        activity.query.id(R.id.lv_bus_setup).adapter(activity.busAdapter);
        activity.busAdapter.notifyDataSetChanged();
      }
    } catch (Exception ex) {
    }
  }

  @Override
  public void afterTextChanged(Editable editable) {

  }
}
