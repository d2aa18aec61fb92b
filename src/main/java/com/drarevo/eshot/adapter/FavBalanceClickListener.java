package com.drarevo.eshot.adapter;

import android.view.View;

/**
 * Tapping the label, title or card number requests the balance of the card at the captured
 * position, passing false.
 */
class FavBalanceClickListener implements View.OnClickListener {

	final int position;
	final FavSmartCardAdapter adapter;

	FavBalanceClickListener(FavSmartCardAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The index is looked up in adapter.cards at click time, so it must still be valid then.
		adapter.fragment.requestBalance(adapter.cards.get(position).alias,
				false);
	}
}
