/*
 * Shows one card's balance, last top-up and last use, with an optional step that saves the card as
 * a named favorite. The card and the register flag travel in the arguments bundle and are read in
 * onCreate; onViewCreated fills the views from the card and wires the close, register and save
 * buttons. Saving goes through addFavorite. Its reply, handled in FavoriteAddRequest, dismisses
 * this dialog and calls favoriteListener, so that listener must be set before a save can succeed.
 */
package com.drarevo.eshot.smartcard;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.drarevo.eshot.R;
import com.drarevo.eshot.helpers.Fonts;
import com.drarevo.eshot.listeners.FavoriteListener;
import com.drarevo.eshot.models.KKKentkart;

import java.util.HashMap;
import java.util.Map;

/**
 * Balance popup for one card; newInstance must be used so card and hideRegister are set before
 * onViewCreated reads them.
 */
public class CardBalanceDialog extends DialogFragment {
    /**
     * Set in onViewCreated and shared with the button listeners, which read and toggle views
     * through it.
     */
    com.androidquery.AQuery viewQuery;
    /**
     * Read from the arguments in onCreate; FavNameSaveListener saves the favorite under its
     * cardNumber.
     */
    KKKentkart card;
    private boolean hideRegister;

    public static CardBalanceDialog newInstance(final KKKentkart card, final boolean hideRegister) {
        final CardBalanceDialog frag = new CardBalanceDialog();
        final Bundle args = new Bundle();
        // True hides the register button, for a card already saved; false keeps it shown, as the
        // layout has it.
        args.putBoolean("hideRegister", hideRegister);
        args.putSerializable("card", card);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Dashes are stripped from the alias before sending, so 1234-5678 goes out as 12345678; the
     * headers are an empty map.
     */
    void addFavorite(final String alias, final String title) {
        final Map<String, Object> params = new HashMap<>();
        params.put("alias", alias.replace("-", ""));
        params.put("title", title);
        new FavoriteAddRequest(this, getActivity()).prepare(getString(R.string.base_url) + getString(R.string.api_post_kk_fav), params, new HashMap<String, Object>()).send();
    }
    /**
     * Called by FavoriteAddRequest after a successful save, so it must be non-null by then.
     */
    FavoriteListener favoriteListener;

    public void setFavoriteListener(final FavoriteListener listener) {
        favoriteListener = listener;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideRegister = getArguments().getBoolean("hideRegister");
        card = (KKKentkart) getArguments().getSerializable("card");
        // A dialog the system rebuilds reports a saved card to the smart-card tab it is shown on.
        if (savedInstanceState != null) {
            favoriteListener = new FavoriteAddedListener((FavoritesFragment) getParentFragment());
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate and set the layout for the dialog
        final View view = inflater.inflate(R.layout.dialog_current_balance, null);
        // The no-title feature is requested here, before DialogFragment sets this view as the
        // dialog content, since Android rejects feature requests once content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();

        // safety check
        if (dialog != null) {
            // A transparent window background leaves only the inflated layout's own background
            // visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewQuery = new com.androidquery.AQuery(getActivity(), view);
        // Amounts get a lira sign appended; dates and the card number are shown as stored on the
        // card.
        viewQuery.id(R.id.txt_balance).text(card.balance + " ₺").typeface(Fonts.getBoldTlFont(getActivity()));
        viewQuery.id(R.id.txt_cardNumber).text(card.cardNumber).typeface(Fonts.getBoldFont(getActivity()));
        viewQuery.id(R.id.txt_last_fill_amount).text(card.last_fill_amount + " ₺").typeface(Fonts.getSemiBoldTlFont(getActivity()));
        viewQuery.id(R.id.txt_last_fill_date).text(card.last_fill_date).typeface(Fonts.getRegularFont(getActivity()));
        viewQuery.id(R.id.txt_last_usage_amount).text(card.last_usage_amount + " ₺").typeface(Fonts.getSemiBoldTlFont(getActivity()));
        viewQuery.id(R.id.txt_last_usage_date).text(card.last_usage_date).typeface(Fonts.getRegularFont(getActivity()));
        viewQuery.id(R.id.txt_last_usage_label).typeface(Fonts.getRegularFont(getActivity()));
        viewQuery.id(R.id.txt_last_fill_label).typeface(Fonts.getRegularFont(getActivity()));
        viewQuery.id(R.id.txt_card_label).typeface(Fonts.getBoldFont(getActivity()));
        viewQuery.id(R.id.btn_close).typeface(Fonts.getBoldFont(getActivity())).clicked(new CardBalanceDialogCloseListener(this));

        // The register button is hidden when the flag is set; its click handler is attached either
        // way.
        if (hideRegister) {
            viewQuery.id(R.id.btn_register).gone();
        }
        viewQuery.id(R.id.btn_register).clicked(new AliasToggleListener(this));
        viewQuery.id(R.id.btn_ok).clicked(new FavNameSaveListener(this));
    }
}
