package com.drarevo.eshot.models;

/**
 * Holds a point's id, name, coordinates, distance, address, title and phone number, all as
 * strings.
 */
public class KKNearSmartCard {
    public String bayi_id;
    public String bayi_name;
    public String lat;
    public String lng;
    public String distance;
    public String bayi_addr;
    public String bayi_title;
    public String bayiTelefonu;

}
