/*
 * Holds one smart card alarm record: ids, alias, limit, dates, push time and last balance, all as
 * strings.
 */
package com.drarevo.eshot.models;

public class ESSmartCardAlarm {
    public String id;
    public String user_id;
    public String alias;
    public String check_limit;
    public String last_push_date;
    public String last_fill_date;
    public String last_usage_date;
    public String push_time;
    public String created_date;
    public String last_checked_balance;
}
