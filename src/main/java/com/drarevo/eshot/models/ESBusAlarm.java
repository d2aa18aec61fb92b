/*
 * Holds one alarm's ids, check times, titles and dates as strings, with days as a list of string
 * lists.
 */
package com.drarevo.eshot.models;

import java.util.ArrayList;

public class ESBusAlarm {
    public String id;
    public String user_id;
    public String busstop_id;
    public String bus_id;
    public String checktime;
    public String checktime_last;
    public String timediffer;
    public String created_date;
    public String bus_title;
    public String busstop_title;
    public ArrayList<ArrayList<String>> days;
}
