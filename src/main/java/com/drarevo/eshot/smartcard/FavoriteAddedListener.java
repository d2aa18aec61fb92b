/*
 * A FavoriteListener whose onFavAdded calls the fragment's requestAddFavorite with an empty string
 * instead of a card number.
 */
package com.drarevo.eshot.smartcard;

import com.drarevo.eshot.listeners.FavoriteListener;

class FavoriteAddedListener implements FavoriteListener {

    private final FavoritesFragment fragment;

    FavoriteAddedListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFavAdded() {
        fragment.requestAddFavorite("");
    }
}
