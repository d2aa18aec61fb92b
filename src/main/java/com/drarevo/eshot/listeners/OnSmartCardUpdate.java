/*
 * Wraps a list of ESFavSmartCard in the public field mFavSmartArrayList; the constructor keeps the
 * caller's list itself, so later edits to it show here.
 */
package com.drarevo.eshot.listeners;

import com.drarevo.eshot.models.ESFavSmartCard;

import java.util.ArrayList;

public class OnSmartCardUpdate {
    public ArrayList<ESFavSmartCard> mFavSmartArrayList;

    public OnSmartCardUpdate(ArrayList<ESFavSmartCard> mFavSmartArrayList){
        this.mFavSmartArrayList = mFavSmartArrayList;
    }
}
