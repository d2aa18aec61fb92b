/*
 * Three String settings fields, left null until assigned.
 */
package com.drarevo.eshot.models.user;

public class ESSettings {
    public String general_notify_close;
    public String fav_notify_close;
    public String openpage;

    public ESSettings() {
    }
}
