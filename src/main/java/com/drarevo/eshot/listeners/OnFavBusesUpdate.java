/*
 * Wraps a list of ESFavBus in one public field; the constructor keeps the caller's list itself, so
 * later edits show here.
 */
package com.drarevo.eshot.listeners;

import com.drarevo.eshot.models.ESFavBus;

import java.util.ArrayList;

public class OnFavBusesUpdate {
    public ArrayList<ESFavBus> mFavBusArrayList;

    public OnFavBusesUpdate(ArrayList<ESFavBus> mFavBusArrayList) {
        this.mFavBusArrayList = mFavBusArrayList;
    }
}
