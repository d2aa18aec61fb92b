package com.drarevo.eshot.adapter;

import android.view.View;

/**
 * Tapping the title requests the balance of the card at the captured position, passing false.
 */
class FavTitleClickListener implements View.OnClickListener {

	final int position;
	final FavSmartCardAdapter adapter;

	FavTitleClickListener(FavSmartCardAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.fragment.requestBalance(adapter.cards.get(position).alias,
				false);
	}
}
