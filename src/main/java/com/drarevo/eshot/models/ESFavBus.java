/*
 * Holds one favorite bus as four strings.
 */
package com.drarevo.eshot.models;

public class ESFavBus {

    public String title;
    public String priority;
    public String bus_id;
    public String created_at;

    public ESFavBus() {}

    /**
     * Sets created_at and priority to empty strings, while the no-argument constructor leaves them
     * null.
     */
    public ESFavBus(String title, String id) {
        this.title = title;
        this.bus_id = id;
        this.created_at = "";
        this.priority = "";
    }
}
