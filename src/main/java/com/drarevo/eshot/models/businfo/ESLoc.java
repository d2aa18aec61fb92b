/*
 * Holds lat and lng as Strings; ESBusStop extends it.
 */
package com.drarevo.eshot.models.businfo;

public class ESLoc {
    public String lat;
    public String lng;

    public ESLoc() {
    }
}
