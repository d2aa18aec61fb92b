/*
 * Wraps a list of ESFavBusStop in one public field; the constructor keeps the caller's list
 * itself, so later edits to it show here.
 */
package com.drarevo.eshot.listeners;

import com.drarevo.eshot.models.ESFavBusStop;

import java.util.ArrayList;

public class OnFavBusStopsUpdate {
    public ArrayList<ESFavBusStop> mFavBusArrayList;

    public OnFavBusStopsUpdate(ArrayList<ESFavBusStop> mFavBusArrayList) {
        this.mFavBusArrayList = mFavBusArrayList;
    }
}
