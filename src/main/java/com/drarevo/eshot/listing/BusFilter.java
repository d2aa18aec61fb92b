package com.drarevo.eshot.listing;

import android.widget.Filter;

import com.drarevo.eshot.models.ESBus;
import com.drarevo.eshot.utils.KeyboardHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters buses by substring of "HatNo : HatAdi", always working from the originalBuses snapshot.
 */
class BusFilter extends Filter {

	final BusAdapter owner;

	BusFilter(BusAdapter busAdapter) 
	{
		super();
		owner = busAdapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence filterString)
	{  
		FilterResults results = new FilterResults();

		List<ESBus> list = new ArrayList<ESBus>();

		// The snapshot is taken once, so later changes to the constructor list are not seen by the
		// filter.
		if (owner.originalBuses==null)
			owner.originalBuses = new ArrayList<ESBus>(owner.buses);

		// We implement here the filter logic
		if (filterString==null || filterString.length()==0)
		{
			// No filter implemented we return all the list
			results.count = owner.originalBuses.size();
			// An empty query publishes the snapshot itself, so buses and originalBuses then share
			// one list.
			results.values = owner.originalBuses;
		}
		else
		{
			// We perform filtering operation
			String comparision = filterString.toString().toLowerCase();
			for (int i=0; i<owner.originalBuses.size(); i++) 
			{
				// Both sides are lowercased and normalized, and any substring counts; e.g. "5 :"
				// matches the bus whose HatNo is 5, and also 15 or 25.
				if (KeyboardHelper.normalize((owner.originalBuses.get(i).HatNo + " : " +owner.originalBuses.get(i).HatAdi).toLowerCase()).contains((KeyboardHelper.normalize(comparision.toString()))))
				{
					list.add(owner.originalBuses.get(i));
				}
			}

			results.count = list.size();
			results.values = list;

		}

		return results;

	}

	@Override
	protected void publishResults(CharSequence constraint, FilterResults results)
	{
		// Now we have to inform the adapter about the new list filtered
		owner.buses = (List<ESBus>) results.values;
		// The overridden getters read buses, so this reassignment followed by the notify is what
		// refreshes the list.
		owner.notifyDataSetChanged();

	}
}
