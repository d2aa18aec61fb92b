/*
 * Holds one search result as two strings, Id and Name.
 */
package com.drarevo.eshot.models;

public class ESAdressSearch {
    public String Id;
    public String Name;
}
