/*
 * Lists the bus stops it was created with and sets the action bar title to R.string.durak_seciniz.
 * The list is filled in onViewCreated from the stops given to newInstance, and row taps go to
 * BusStopClickListener, which is given this fragment.
 */
package com.drarevo.eshot.busalarm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.drarevo.eshot.R;
import com.drarevo.eshot.adapter.bus.BusStopAdapter;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.models.businfo.ESBusStop;

import java.util.ArrayList;

public class BusStopListFragment
        extends BaseFragment
{
    private BusStopAdapter adapter;
    private ListView listView;
    /**
     * Held as passed to newInstance, not copied, so later changes the caller makes to that list
     * show up here.
     */
    ArrayList<ESBusStop> stops;

    public static BusStopListFragment newInstance(ArrayList<ESBusStop> filteredStops)
    {
        BusStopListFragment ret = new BusStopListFragment();
        ret.stops = filteredStops;
        return ret;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_alarm_busstop_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // AQuery is bound to this fragment's view, so lookups through query find views inside it.
        query = new AQuery(getActivity(), view);
        new CustomActionBar(getActivity(), getSupportActionBar()).setTitle(getString(R.string.durak_seciniz));
        adapter = new BusStopAdapter(getActivity(), stops);
        listView = ((ListView) getView().findViewById(R.id.lv_bus_info));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new BusStopClickListener(this));
    }
}
