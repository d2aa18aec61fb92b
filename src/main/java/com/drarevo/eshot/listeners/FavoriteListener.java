/*
 * Declares one callback, onFavAdded, which takes no arguments and returns nothing.
 */
package com.drarevo.eshot.listeners;

public interface FavoriteListener {
    public void onFavAdded();
}
