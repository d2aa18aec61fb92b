/*
 * Shows the timetable of one bus line for one direction in a grid, with the line number and name
 * and the two end points as departure and arrival. The first render uses the ESBusInfo given to
 * newInstance. After TimeTableDirectionToggleListener flips direction, requestBusInfo asks the
 * bus-info API again, and checkResponse replaces busInfo and redraws the same views. The label for
 * today's day type is highlighted when the view is created.
 */
package com.drarevo.eshot.busalarm;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.androidquery.AQuery;
import com.google.gson.Gson;
import com.drarevo.eshot.R;
import com.drarevo.eshot.utils.AnalyticsTracker;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.helpers.Fonts;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.businfo.ESBusInfo;
import com.drarevo.eshot.adapter.bus.TimeTableAdapter;

import io.nlopez.smartlocation.SmartLocation;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class BusTimeTableFragment extends BaseFragment {

    private ESBusInfo busInfo;
    private TimeTableAdapter timetableAdapter;
    /**
     * The direction sent to the API, "1" or "2"; any value other than "1" is drawn as the reverse
     * direction.
     */
    String direction = "1";

    public static BusTimeTableFragment newInstance(ESBusInfo busInfo, String direction) {
        BusTimeTableFragment fragment = new BusTimeTableFragment();
        fragment.busInfo = busInfo;
        fragment.direction = direction;
        return fragment;
    }

    /**
     * Sends the last known position with the line number and the current direction. Without a fix,
     * both coordinates go as the string "0" instead of a double.
     */
    final void requestBusInfo() {
        Map<String, Object> params = new HashMap<>();
        // may be null when no location is available
        Location location = SmartLocation.with(getActivity()).location().oneFix().getLastLocation();
        params.put("lat", location == null ? "0" : location.getLatitude());
        params.put("lng", location == null ? "0" : location.getLongitude());
        params.put("bus_id", busInfo.title.HatNo.trim());
        params.put("direction", direction);
        createApiCall(getString(R.string.base_url) + getString(R.string.api_get_bus_info), params).send();
    }

    @Override
    public boolean checkResponse(BaseObject baseObject, Map<String, Object> params, Map<String, Object> headers, String url) {
        // Only a successful bus-info response is handled; its bus_info object replaces the
        // fragment's busInfo.
        if (url.equals(getString(R.string.api_get_bus_info))) {
            if (baseObject.isStatus()) {

                Gson gson = new Gson();
                // String.valueOf turns bus_info back into JSON text, which Gson parses into a
                // fresh ESBusInfo.
                busInfo = gson.fromJson(String.valueOf(baseObject.getData().get("bus_info")), ESBusInfo.class);

                query.id(R.id.txt_bus_detail).text(busInfo.title.HatNo + " : " + busInfo.title.HatAdi).typeface(Fonts.getBoldFont(getActivity()));

                // HatAdi is split on '-'. In direction 1 the first piece is the departure and the
                // second the arrival; otherwise they swap, so "A-B" reads A to B for 1 and B to A
                // for 2. Spaces around the dash stay in the pieces.
                if(direction.equals("1")){
                    // A name without '-' makes index 1 throw. The catch leaves any label not yet
                    // set unchanged, and the timetable below is still drawn.
                    try{
                        query.id(R.id.txt_departure).text(busInfo.title.HatAdi.split("-")[0]).typeface(Fonts.getSemiBoldFont(getActivity()));
                        query.id(R.id.txt_arrival).text(busInfo.title.HatAdi.split("-")[1]).typeface(Fonts.getSemiBoldFont(getActivity()));
                    }catch(Exception e){

                    }

                }else{
                    try{
                        query.id(R.id.txt_departure).text(busInfo.title.HatAdi.split("-")[1]).typeface(Fonts.getSemiBoldFont(getActivity()));
                        query.id(R.id.txt_arrival).text(busInfo.title.HatAdi.split("-")[0]).typeface(Fonts.getSemiBoldFont(getActivity()));
                    }catch(Exception e){

                    }
                }

                if (busInfo != null) {

                    // A new adapter is built on the fresh timetable, and the empty view shows when
                    // it has no rows.
                    timetableAdapter = new TimeTableAdapter(getActivity(), busInfo.bus_timetable);
                    GridView listView = (GridView) getView().findViewById(R.id.lv_bus_info);
                    listView.setAdapter(timetableAdapter);
                    listView.setEmptyView(getView().findViewById(R.id.empty));


                }

            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackScreen(getActivity(), "Hareket Saatleri Ekrani");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_time_table, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        query = new AQuery(getActivity(), view);

        new CustomActionBar(getActivity(), getSupportActionBar()).setTitle(getString(R.string.hareket_saatleri));

        query.id(R.id.btn_direction).clicked(new TimeTableDirectionToggleListener(this));

        // Marks today's label red and bold: pazar on Sunday, ctesi on Saturday, hici on any other
        // day.
        Calendar cal = Calendar.getInstance();
        if(cal.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY){
            query.id(R.id.pazar).typeface(Fonts.getBoldFont(getActivity())).textColor(getResources().getColor(R.color.m_red));
        }else if(cal.get(Calendar.DAY_OF_WEEK)==Calendar.SATURDAY){
            query.id(R.id.ctesi).textColor(getResources().getColor(R.color.m_red)).typeface(Fonts.getBoldFont(getActivity()));
        }else{
            query.id(R.id.hici).textColor(getResources().getColor(R.color.m_red)).typeface(Fonts.getBoldFont(getActivity()));
        }


        // The first draw uses the busInfo from newInstance with no network call; the direction
        // blocks follow the same split rules as checkResponse.
        query.id(R.id.txt_bus_detail).text(busInfo.title.HatNo + " : " + busInfo.title.HatAdi).typeface(Fonts.getBoldFont(getActivity()));

        if(direction.equals("1")){
            try{
                query.id(R.id.txt_departure).text(busInfo.title.HatAdi.split("-")[0]).typeface(Fonts.getSemiBoldFont(getActivity()));
                query.id(R.id.txt_arrival).text(busInfo.title.HatAdi.split("-")[1]).typeface(Fonts.getSemiBoldFont(getActivity()));
            }catch(Exception e){

            }

        }else{
            try{
                query.id(R.id.txt_departure).text(busInfo.title.HatAdi.split("-")[1]).typeface(Fonts.getSemiBoldFont(getActivity()));
                query.id(R.id.txt_arrival).text(busInfo.title.HatAdi.split("-")[0]).typeface(Fonts.getSemiBoldFont(getActivity()));
            }catch(Exception e){

            }
        }
        timetableAdapter = new TimeTableAdapter(getActivity(), busInfo.bus_timetable);
        GridView listView = (GridView) getView().findViewById(R.id.lv_bus_info);
        listView.setAdapter(timetableAdapter);
        listView.setEmptyView(getView().findViewById(R.id.empty));

    }
}
