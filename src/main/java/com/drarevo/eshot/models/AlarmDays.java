/*
 * Models one weekday choice with a display title, an English day value, a short title and a
 * checked flag, and builds the full week list from string resources.
 */
package com.drarevo.eshot.models;

import android.content.Context;

import com.drarevo.eshot.R;

import java.util.ArrayList;

public class AlarmDays {

    /**
     * Set only by the Context constructor; instances built with the four-argument constructor
     * leave it null.
     */
    private Context c;

    public String title;
    public String value;
    public String short_title;
    public boolean checked;

    /**
     * Use this constructor to get an object whose getDays can run, since getDays reads strings
     * through this Context.
     */
    public AlarmDays(Context c){
        this.c = c;
    }

    public AlarmDays(String title, String value, String shortTitle, boolean checked) {
        this.title = title;
        this.value = value;
        this.short_title = shortTitle;
        this.checked = checked;
    }

    /**
     * Returns a new list of seven entries, Monday first and Sunday last, each unchecked, with
     * titles read from resources and value set to the English day name; with a null Context it
     * throws NullPointerException.
     */
    public ArrayList<AlarmDays> getDays() {
        ArrayList<AlarmDays> days = new ArrayList<AlarmDays>();
        days.add(new AlarmDays(c.getString(R.string.her_pazartesi), "Monday"   , c.getString(R.string.pzt), false));
        days.add(new AlarmDays(c.getString(R.string.her_sali),      "Tuesday"  , c.getString(R.string.sal), false));
        days.add(new AlarmDays(c.getString(R.string.her_carsamba),  "Wednesday", c.getString(R.string.crs), false));
        days.add(new AlarmDays(c.getString(R.string.her_persembe),  "Thursday" , c.getString(R.string.prs), false));
        days.add(new AlarmDays(c.getString(R.string.her_cuma),      "Friday"   , c.getString(R.string.cum), false));
        days.add(new AlarmDays(c.getString(R.string.her_cumartesi), "Saturday" , c.getString(R.string.cmt), false));
        days.add(new AlarmDays(c.getString(R.string.her_pazar),     "Sunday"   , c.getString(R.string.paz), false));
        return days;
    }
}
