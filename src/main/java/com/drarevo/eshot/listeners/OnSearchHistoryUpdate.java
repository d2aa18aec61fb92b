/*
 * Wraps one JMHistory entry in the public field searchtext, stored by reference as passed.
 */
package com.drarevo.eshot.listeners;

import com.drarevo.eshot.models.JMHistory;

public class OnSearchHistoryUpdate {
    public JMHistory searchtext;

    public OnSearchHistoryUpdate(JMHistory searchtext) {
        this.searchtext = searchtext;
    }
}
