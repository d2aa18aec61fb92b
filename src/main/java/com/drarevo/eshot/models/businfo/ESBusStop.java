/*
 * An ESLoc, so it carries lat and lng, plus String stop fields.
 */
package com.drarevo.eshot.models.businfo;

public class ESBusStop extends ESLoc {
    public String title;
    public String distance;
    public String buses;
    public String busstop_id;
    public String marker_id;

    public ESBusStop() {
    }
}
