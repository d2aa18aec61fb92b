/*
 * Turns a list of favourite smart cards into list rows, one per card. Each row's child views are
 * looked up once and cached in a FavViewHolder kept as the row's tag. On each call, texts, fonts
 * and click listeners are bound through AQuery. The listeners capture the row position, so taps
 * reach the fragment for that card.
 */
package com.drarevo.eshot.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.drarevo.eshot.R;
import com.drarevo.eshot.smartcard.FavoritesFragment;
import com.drarevo.eshot.helpers.Fonts;
import com.drarevo.eshot.models.ESFavSmartCard;

import java.util.ArrayList;

public class FavSmartCardAdapter extends BaseAdapter {

	ArrayList<ESFavSmartCard> cards;
	FavoritesFragment fragment;
	/**
	 * Static, so all adapter instances share it, and each constructor overwrites it with the
	 * inflater from its own fragment's activity.
	 */
	private static LayoutInflater inflater = null;
	/**
	 * Shared across getView calls; after each call it refers to the holder of the row that was
	 * bound last.
	 */
	private FavViewHolder holder = null;
	private AQuery queryHelper;

	public FavSmartCardAdapter(FavoritesFragment fragment,
			ArrayList<ESFavSmartCard> cards) {
		this.fragment = fragment;
		this.cards = cards;
		inflater = (LayoutInflater) fragment.getActivity()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public ESFavSmartCard getCard(int pos) {
		return this.cards.get(pos);
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int pos) {
		return getCard(pos);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("NewApi")
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		try {

			// A recycled row already carries its holder as its tag, so only a new row is inflated
			// and searched for its child views.
			if (convertView != null) {
				holder = (FavViewHolder) convertView.getTag();
				vi = convertView;
			} else {
				vi = inflater.inflate(R.layout.row_fav_smartcard, null);
				holder = new FavViewHolder(this);

				holder.moreButton = (ImageView) vi
						.findViewById(R.id.btn_more);
				holder.label = (TextView) vi.findViewById(R.id.txt_card_label);
				holder.title = (TextView) vi.findViewById(R.id.title_card);
				holder.cardNumber = (TextView) vi
						.findViewById(R.id.txt_cardNumber);
				vi.setTag(holder);

			}

			// A new AQuery is built on every bind, and each chained call below acts on the view
			// passed to id().
			queryHelper = new AQuery(fragment.getActivity());

			// The label gets only a font and a listener and keeps its layout text. Label, title
			// and number all request the balance of the same card.
			queryHelper.id(holder.label).typeface(Fonts.getBoldFont(fragment.getActivity()))
					.clicked(new FavBalanceClickListener(this, position));

			queryHelper.id(holder.title).text(cards.get(position).title)
					.typeface(Fonts.getSemiBoldFont(fragment.getActivity()))
					.clicked(new FavBalanceClickListener(this, position));

			queryHelper.id(holder.cardNumber).text(cards.get(position).alias)
					.typeface(Fonts.getBoldFont(fragment.getActivity()))
					.clicked(new FavBalanceClickListener(this, position));

			queryHelper.id(holder.moreButton).clicked(
					new FavMoreClickListener(this, position));
		} catch (Exception e) {
			// a row that fails to bind is returned as far as it got
		}

		return vi;
	}

	/**
	 * Returns false for every call, even when cards holds no entries.
	 */
	@Override
	public boolean isEmpty() {
		return false;
	}
}
