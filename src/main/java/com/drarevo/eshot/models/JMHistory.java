/*
 * Holds one history entry: a title, an int type and an id.
 */
package com.drarevo.eshot.models;

public class JMHistory {
    public String title;
    public int type;
    public String history_id;

    /**
     * The id argument is stored in history_id.
     */
    public JMHistory(String title, int type, String id) {
        this.title = title;
        this.type = type;
        this.history_id = id;
    }
}
