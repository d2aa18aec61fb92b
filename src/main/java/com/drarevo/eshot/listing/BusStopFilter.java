/*
 * Filters the stops behind a BusStopAdapter by prefix. It first snapshots the adapter's full list
 * into originalStops, then matches against that snapshot. The result goes back through
 * publishResults, which swaps the adapter's stops list and refreshes it.
 */
package com.drarevo.eshot.listing;

import android.widget.Filter;

import com.drarevo.eshot.models.JMBusStop;
import com.drarevo.eshot.utils.KeyboardHelper;

import java.util.ArrayList;
import java.util.List;

class BusStopFilter extends Filter {

	final BusStopAdapter owner;

	BusStopFilter(BusStopAdapter busStopAdapter) 
	{
		super();
		owner = busStopAdapter;
	}

	@Override
	protected FilterResults performFiltering(CharSequence filterString)
	{  
		FilterResults results = new FilterResults();

		List<JMBusStop> list = new ArrayList<JMBusStop>();


		if (owner.originalStops==null)
			owner.originalStops = new ArrayList<JMBusStop>(owner.stops);

		// We implement here the filter logic
		if (filterString==null || filterString.length()==0)
		{
			// No filter implemented we return all the list
			results.count = owner.originalStops.size();
			results.values = owner.originalStops;
		}
		else
		{
			// We perform filtering operation
			String comparision = KeyboardHelper.normalize(filterString.toString().toLowerCase());
			for (int i=0; i<owner.originalStops.size(); i++) 
			{
				// A stop matches if its lowercased, normalized name or its raw busstop_id starts
				// with the query. For the query "12", id "1234" matches and "3125" does not. The
				// id is never lowercased or normalized.
				if (KeyboardHelper.normalize(owner.originalStops.get(i).busstop_name.toLowerCase()).startsWith(comparision.toString()) || owner.originalStops.get(i).busstop_id.startsWith(comparision.toString()))
				{
					list.add(owner.originalStops.get(i));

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
		owner.stops = (List<JMBusStop>) results.values;
		owner.notifyDataSetChanged();

	}
}
