/*
 * Extends JMBusStop with lat, lng, marker_id and distance, all kept as strings.
 */
package com.drarevo.eshot.models;

public class ESNearBusStop extends JMBusStop {
    public String lat;
    public String lng;
    public String marker_id;
    public String distance;
}
