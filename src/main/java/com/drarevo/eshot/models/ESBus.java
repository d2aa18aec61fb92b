/*
 * Holds HatNo, HatAdi and Guzergah as strings plus an isFavorite flag that starts false.
 */
package com.drarevo.eshot.models;

public class ESBus {
    public String HatNo;
    public String HatAdi;
    public String Guzergah;
    public boolean isFavorite = false;
}
