/*
 * Handles a tap on an address suggestion. It takes the Id and Name of the tapped row from the
 * activity's suggestion list and puts them in an Intent. It posts that Intent on the shared Otto
 * bus inside an OnAdressUpdate, tagged with the activity's type and RESULT_OK, then closes the
 * activity.
 */
package com.drarevo.eshot.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.drarevo.eshot.holders.EventBusProvider;
import com.drarevo.eshot.listeners.OnAdressUpdate;

class AdressItemClickListener implements AdapterView.OnItemClickListener {
  final SearchByAdressActivity activity;
  AdressItemClickListener(SearchByAdressActivity activity){
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    com.squareup.otto.Bus bus = EventBusProvider.getInstance();
    Intent adressData = new Intent();
    // The position indexes the filtered list, which is the list the adapter shows.
    adressData.putExtra("id", activity.suggestionItems.get(position).Id);
    adressData.putExtra("name", activity.suggestionItems.get(position).Name);
    bus.post(new OnAdressUpdate(activity.type, Activity.RESULT_OK, adressData));
    // The event is posted before finishing, so the result reaches subscribers even though no
    // setResult is used.
    activity.finish();
  }

}
