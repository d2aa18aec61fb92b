/*
 * Holds a bus stop name, its id and a favorite flag that defaults to false.
 */
package com.drarevo.eshot.models;

public class JMBusStop {
    public String busstop_name;
    public String busstop_id;
    public boolean isFavorite;
}
