/*
 * Public String fields with an empty constructor; every value, ids and dates included, is kept as
 * unparsed text.
 */
package com.drarevo.eshot.models.businfo;

public class ESBusInfoAnnouncement {
    public String title;
    public String announcement_id;
    public String bus_id;
    public String show_bus;
    public String start_date;
    public String end_date;
    public String created_date;

    public ESBusInfoAnnouncement() {
    }


}
