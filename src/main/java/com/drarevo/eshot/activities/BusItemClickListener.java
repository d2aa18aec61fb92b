/*
 * Handles a tap on a row of the setup bus list by flipping that bus's favorite flag and keeping
 * SetupActivity.favBuses in step with it. The tapped row is read from filteredBuses, while the
 * flag is changed on the matching allBuses entry. Afterwards the list adapter is refreshed and the
 * activity's next button is updated.
 */
package com.drarevo.eshot.activities;

import android.view.View;
import android.widget.AdapterView;

import com.drarevo.eshot.models.ESFavBus;

class BusItemClickListener
        implements AdapterView.OnItemClickListener
{

    final SetupActivity activity;

    BusItemClickListener(SetupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        for (int j = 0; j < this.activity.allBuses.size(); j++)
        {
            // position indexes filteredBuses, the list the user sees, so the match is made on
            // HatNo rather than on index; every allBuses entry with that HatNo is toggled.
            if (this.activity.allBuses.get(j).HatNo.equals(this.activity.filteredBuses.get(position).HatNo))
            {
                this.activity.allBuses.get(j).isFavorite
                        = !this.activity.allBuses.get(j).isFavorite;
                try
                {
                    // The favorite record uses trimmed values, so removal below compares against
                    // the trimmed HatNo, e.g. " 5 " is stored and matched as "5".
                    ESFavBus fb = new ESFavBus();
                    fb.title = this.activity.allBuses.get(j).HatAdi.trim();
                    fb.bus_id = this.activity.allBuses.get(j).HatNo.trim();
                    if (this.activity.allBuses.get(j).isFavorite)
                    {
                        this.activity.favBuses.add(fb);
                    }
                    else
                    {
                        for (int i = 0; i < this.activity.favBuses.size(); i++)
                        {
                            if (this.activity.favBuses.get(i).bus_id.equals(fb.bus_id))
                            {
                                this.activity.favBuses.remove(i);
                            }
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        this.activity.busAdapter.notifyDataSetChanged();
        this.activity.updateNextButton();
    }
}
