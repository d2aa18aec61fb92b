/*
 * Toggles a bus stop's favourite flag when its row is tapped and keeps favBusStops in step. A
 * newly marked stop is added as an ESFavBusStop with a trimmed name and id, and an unmarked one is
 * removed by id. The adapter is then refreshed and the bottom bar label updated.
 */
package com.drarevo.eshot.activities;

import android.view.View;
import android.widget.AdapterView;

import com.drarevo.eshot.models.ESFavBusStop;

class SetupBusStopClickListener implements AdapterView.OnItemClickListener {
  final SetupActivity activity;
  SetupBusStopClickListener(SetupActivity activity){
    this.activity = activity;
  }
  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    // The row is in filtered coordinates, so the matching all-stops index is found by busstop_id.
    int index = activity.indexOfBusStop(activity.busStopAdapter.getBusStop(position));
    activity.filteredBusStops.get(position).isFavorite = !activity.filteredBusStops.get(position).isFavorite;
    // keeps the value: the filtered list holds the same objects, already toggled above
    activity.allBusStops.get(index).isFavorite = activity.allBusStops.get(index).isFavorite;
    // Failures while building the favourite entry, such as a null name or id, are printed, and the
    // list refresh below still runs.
    try {
      ESFavBusStop fbs = new ESFavBusStop();
      fbs.title = activity.filteredBusStops.get(position).busstop_name.trim();
      fbs.busstop_id = activity.filteredBusStops.get(position).busstop_id.trim();
      if (activity.allBusStops.get(index).isFavorite) {
        activity.favBusStops.add(fbs);
      } else {
        for (int j = 0; j < activity.favBusStops.size(); j++)
          if (activity.favBusStops.get(j).busstop_id.equals(fbs.busstop_id)) {
            activity.favBusStops.remove(j);
          }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    activity.busStopAdapter.notifyDataSetChanged();
    activity.updateNextButton();
  }
}
