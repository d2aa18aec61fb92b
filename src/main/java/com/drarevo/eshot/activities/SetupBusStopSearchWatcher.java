/*
 * Refilters the setup stop list as the user types. A non-empty query keeps the stops whose
 * normalized name or raw busstop_id starts with it, and an empty query clears the list. Unlike the
 * bus search, this is prefix matching, so stops show only while something is typed.
 */
package com.drarevo.eshot.activities;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;

import com.drarevo.eshot.R;
import com.drarevo.eshot.utils.KeyboardHelper;

class SetupBusStopSearchWatcher implements TextWatcher {
  final SetupActivity activity;

  SetupBusStopSearchWatcher(SetupActivity activity){
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

  }

  @Override
  @SuppressLint("DefaultLocale")
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    if (charSequence.length() > 0) {
      String filterText = KeyboardHelper.normalize(charSequence.toString().toLowerCase());
      activity.filteredBusStops.clear();
      for (int j = 0; j < activity.allBusStops.size(); j++) {
        String s = KeyboardHelper.normalize(activity.allBusStops.get(j).busstop_name).toLowerCase();

        // For example, the query "pa" matches a stop named "Park Road" after normalizing and
        // lower-casing. The id is compared without normalizing, against the lower-cased query.
        if (s.startsWith(filterText) || activity.allBusStops.get(j).busstop_id.startsWith(filterText)) {
          activity.filteredBusStops.add(activity.allBusStops.get(j));
        }
      }
    }
    else activity.filteredBusStops.clear();
    // The adapter is set again before it is notified, as in the bus watcher. It is null until the
    // guest registration comes back.
    activity.query.id(R.id.lv_busstop_setup).adapter(activity.busStopAdapter);
    if (activity.busStopAdapter != null)
      activity.busStopAdapter.notifyDataSetChanged();
  }

  @Override
  public void afterTextChanged(Editable editable) {

  }
}
