/*
 * Click listener tied to one favourite card; a click opens the fragment's action sheet for that
 * card's alias, with true as the second argument.
 */
package com.drarevo.eshot.smartcard;

import android.view.View;

import com.drarevo.eshot.models.ESFavSmartCard;

class CardAliasClickListener implements View.OnClickListener {

    private final FavoritesFragment fragment;
    private final ESFavSmartCard card;

    CardAliasClickListener(FavoritesFragment fragment, ESFavSmartCard card) {
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        fragment.showActionSheet(card.alias, true);
    }
}
