/*
 * Wraps one String in the public field searchtext, stored as given.
 */
package com.drarevo.eshot.listeners;

public class OnSearchTextUpdate {
    public String searchtext;

    public OnSearchTextUpdate(String searchtext) {
        this.searchtext = searchtext;
    }
}
