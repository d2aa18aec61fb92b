package com.drarevo.eshot.models;

/**
 * Active bus on a route; all values are strings as received.
 */
public class KKActiveBus {
    public String shapeId;
    public String disabled_person;
    public String busid;
    public String stop_diff;
    public String headSign;
    public String first_stop_id;
    public String firststop_name;
    public String last_stop_id;
    public String laststop_name;
    public String duration;
    public String bus_lat;
    public String bus_lng;
    public String display_route_code;
    public String display_name;
    public String EngelliMi;
    public String routeCode;

    /**
     * Drops the last two characters: "12dk" gives "12". Fewer than two characters throws
     * StringIndexOutOfBoundsException, and null throws NullPointerException.
     */
    public String getDuration() {
        return duration.substring(0, duration.length() - 2);
    }
}
