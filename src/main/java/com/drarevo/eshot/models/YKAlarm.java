/*
 * Holds an alarm setup: a bus stop id and name, a bus id and title, the strings baslangic_saat,
 * baslangic_dk, bitis_saat, bitis_dk and limit, and a list of AlarmDays named gunler.
 */
package com.drarevo.eshot.models;

import java.util.ArrayList;

public class YKAlarm {
    public String busstop_id;
    public String busstop_name;
    public String bus_id;
    public String bus_title;
    public String baslangic_saat;
    public String baslangic_dk;
    public String bitis_saat;
    public String bitis_dk;
    public String limit;
    public ArrayList<AlarmDays> gunler;

    /**
     * Leaves every field null, so callers must fill them before use.
     */
    public YKAlarm() {

    }

    /**
     * Assigns each argument as given; gunler keeps the caller's list, so later changes to it show
     * here.
     */
    public YKAlarm(String busstop_id, String busstop_name, String bus_id, String bus_title, String baslangic_saat, String baslangic_dk, String bitis_saat, String bitis_dk, String limit, ArrayList<AlarmDays> gunler) {
        this.busstop_id = busstop_id;
        this.busstop_name = busstop_name;
        this.bus_id = bus_id;
        this.bus_title = bus_title;
        this.baslangic_saat = baslangic_saat;
        this.baslangic_dk = baslangic_dk;
        this.bitis_saat = bitis_saat;
        this.bitis_dk = bitis_dk;
        this.limit = limit;
        this.gunler = gunler;
    }
}
