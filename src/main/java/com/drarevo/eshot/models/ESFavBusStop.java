/*
 * Holds one favorite bus stop as four strings.
 */
package com.drarevo.eshot.models;

public class ESFavBusStop {
    public String title;
    public String priority;
    public String busstop_id;
    public String created_at;
}
