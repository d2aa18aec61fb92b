/*
 * Groups one MGuestUser with a list of ESBus and a list of JMBusStop.
 */
package com.drarevo.eshot.models;

import java.util.ArrayList;

public class MSetup {
    public MGuestUser user;
    public ArrayList<ESBus> buses;
    public ArrayList<JMBusStop> busstops;

}
