/*
 * Holds one announcement, all fields as strings, including the is_important, is_archive and
 * show_bus flags, which are not booleans.
 */
package com.drarevo.eshot.models;

public class ESAnnouncements {
    public String announcement_id;
    public String title;
    public String content;
    public String url;
    public String created_date;
    public String end_date;
    public String start_date;
    public String is_important;
    public String is_archive;
    public String show_bus;
    public String bus_id;
    public String lang_id;
    public String ukw;
}
