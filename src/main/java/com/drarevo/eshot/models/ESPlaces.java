/*
 * Holds a place name, category, subcategory and coordinates, all as strings.
 */
package com.drarevo.eshot.models;

public class ESPlaces {
    public String places_name;
    public String category;
    public String subcategory;
    public String lat;
    public String lng;
}
