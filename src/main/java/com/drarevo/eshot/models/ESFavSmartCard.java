/*
 * Holds one favorite smart card as four strings.
 */
package com.drarevo.eshot.models;

public class ESFavSmartCard {
    public String title;
    public String alias;
    public String priority;
    public String created_at;
}
