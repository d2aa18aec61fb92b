/*
 * Holds a photo URL, a title and two content strings, content_tr and content_en.
 */
package com.drarevo.eshot.models;

public class ESAbout {
    public String photo_url;
    public String title;
    public String content_tr;
    public String content_en;
}
