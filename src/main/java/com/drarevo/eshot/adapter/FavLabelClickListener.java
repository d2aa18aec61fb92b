package com.drarevo.eshot.adapter;

import android.view.View;

/**
 * Tapping the label requests the balance of the card at the captured position, passing false.
 */
class FavLabelClickListener implements View.OnClickListener {

	final int position;
	final FavSmartCardAdapter adapter;

	FavLabelClickListener(FavSmartCardAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.fragment.requestBalance(adapter.cards.get(position).alias,
				false);
	}
}
