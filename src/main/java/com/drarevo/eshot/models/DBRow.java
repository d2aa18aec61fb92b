/*
 * Holds one stored row as five strings: id, user id, method name, a JSON string and an updated
 * value.
 */
package com.drarevo.eshot.models;

public class DBRow {

    public String id;
    public String user_id;
    public String method_name;
    public String json_string;
    public String updated;

    public DBRow(String id, String user_id, String method_name, String json_string, String updated) {
        this.id = id;
        this.user_id = user_id;
        this.method_name = method_name;
        this.json_string = json_string;
        this.updated = updated;
    }

    @Override
    public String toString() {
        // Quotes every field: id "1" with other fields null prints DBRow{id='1', user_id='null',
        // ...}, since null concatenates as the text null.
        return "DBRow{" +
                "id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", method_name='" + method_name + '\'' +
                ", json_string='" + json_string + '\'' +
                ", updated='" + updated + '\'' +
                '}';
    }
}
