/*
 * Tapping the more button on a favourite card row opens the fragment's action sheet for the card
 * at the captured position, passing false.
 */
package com.drarevo.eshot.adapter;

import android.view.View;

class FavMoreClickListener implements View.OnClickListener {

	final int position;
	final FavSmartCardAdapter adapter;

	FavMoreClickListener(FavSmartCardAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.fragment.showActionSheet(adapter.cards.get(position).alias,
				false);
	}
}
