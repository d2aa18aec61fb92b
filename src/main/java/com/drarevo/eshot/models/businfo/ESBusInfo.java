/*
 * Public-field holder with an empty constructor that groups an ESBus, an ESBusInfoAnnouncement, an
 * ESBusTimeTable and lists of ESLoc, ESBusStop and ESLiveBus values.
 */
package com.drarevo.eshot.models.businfo;

import com.drarevo.eshot.models.ESBus;

import java.util.ArrayList;

public class ESBusInfo {
    public ESBus title;
    public String favstate;
    public String is_announcement;
    public ESBusInfoAnnouncement announcement;
    public ESBusTimeTable bus_timetable;
    public ArrayList<ESLoc> road_list;
    public ArrayList<ESBusStop> busstop_list;
    public ArrayList<ESLiveBus> livebus;

    public ESBusInfo() {
    }
}
