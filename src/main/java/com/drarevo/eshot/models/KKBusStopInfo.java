package com.drarevo.eshot.models;

import java.util.ArrayList;

/**
 * Extends JMBusStop with favstate plus two lists: routelist of KKPassiveBus and buslist of
 * KKActiveBus.
 */
public class KKBusStopInfo extends JMBusStop {
    public String favstate;
    public ArrayList<KKPassiveBus> routelist;
    public ArrayList<KKActiveBus> buslist;
}
