/*
 * Holds a category title and an icon, both as strings.
 */
package com.drarevo.eshot.models;

public class ESMajorCategory {
    public String title;
    public String icon;
}
