/*
 * Shows the smart card screen: a list of favorite cards with the primary card as a header showing
 * its live balance, a number field for looking up any card, and per-card actions for the primary
 * choice and alarms. Every request goes out through createApiCall, and checkResponse branches on
 * which endpoint string the url matches. The favorites reply rebuilds favSmartCards, primaryAlias,
 * alarms, the header and a new adapter. SmartCardBus events and the set-primary reply rebuild the
 * same state through updateFavSmartCards, which leaves alarms alone. onViewCreated triggers the
 * first load.
 */
package com.drarevo.eshot.smartcard;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.Gson;
import com.drarevo.eshot.R;
import com.drarevo.eshot.adapter.FavSmartCardAdapter;
import com.drarevo.eshot.base.BaseFragment;
import com.drarevo.eshot.helpers.Fonts;
import com.drarevo.eshot.helpers.Side;
import com.drarevo.eshot.helpers.inputmask.MaskedEditText;
import com.drarevo.eshot.holders.SmartCardBus;
import com.drarevo.eshot.listeners.OnSmartCardUpdate;
import com.drarevo.eshot.models.BaseObject;
import com.drarevo.eshot.models.ESFavSmartCard;
import com.drarevo.eshot.models.ESSmartCardAlarm;
import com.drarevo.eshot.models.KKKentkart;
import com.drarevo.eshot.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FavoritesFragment extends BaseFragment {
    /**
     * Non-primary favorites backing the adapter; created in onCreate, then cleared and refilled in
     * place, with the primary entry removed once it moves to the header.
     */
    private ArrayList<ESFavSmartCard> favSmartCards;
    /**
     * Alarm entries from the latest favorites reply; a missing value becomes an empty list, and a
     * successful alarm reply removes entries locally.
     */
    private ArrayList<ESSmartCardAlarm> alarms;
    private FavSmartCardAdapter adapter;
    /**
     * The primary card's header view; its fields are filled by the primary balance reply.
     */
    private ViewGroup headerView;
    /**
     * Alias of the card shown in the header, or null when the latest list had no entry with
     * priority "1".
     */
    private String primaryAlias;

    /**
     * Adds a header only when the list has none, so repeated calls do not stack headers; after a
     * rebuild removes the header the count is zero again and a fresh one is inflated. The balance
     * request marks itself primary so its reply fills this header instead of opening a dialog.
     */
    private void showPrimaryCard(final ESFavSmartCard primary) {
        if (query.id(R.id.lv_fav_smartcards).getListView().getHeaderViewsCount() == 0) {
            headerView = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.header_fav_smartcard, query.id(R.id.lv_fav_smartcards).getListView(), false);
            query.id(R.id.lv_fav_smartcards).getListView().addHeaderView(headerView, null, false);
        }
        query.id(headerView.findViewById(R.id.textView)).text(primary.title).typeface(Fonts.getSemiBoldFont(getActivity()));
        requestBalance(primary.alias, true);
        query.id(headerView.findViewById(R.id.btn_more)).clicked(new CardAliasClickListener(this, primary));
    }

    private void updateFavSmartCards(final ArrayList<ESFavSmartCard> smartCardList) {
        // Clearing the list, removing the header and resetting primaryAlias first means a new list
        // without a priority "1" entry leaves no stale header behind.
        favSmartCards.clear();
        query.id(R.id.lv_fav_smartcards).getListView().removeHeaderView(headerView);
        primaryAlias = null;

        final ArrayList<ESFavSmartCard> smartCardsArr;
        // A null list is shown as an empty one.
        if (smartCardList == null) {
            smartCardsArr = new ArrayList<>();
        } else {
            smartCardsArr = smartCardList;
        }
        favSmartCards.addAll(smartCardsArr);

        for (int i = 0; i < favSmartCards.size(); i++) {
            // The entry with priority "1" goes to the header and leaves the list, so the adapter
            // shows only the other cards.
            if (favSmartCards.get(i).priority.equals("1")) {
                showPrimaryCard(favSmartCards.get(i));
                primaryAlias = favSmartCards.get(i).alias;
                favSmartCards.remove(i);
            }
        }
        adapter = new FavSmartCardAdapter(this, favSmartCards);
        query.id(R.id.lv_fav_smartcards).adapter(adapter);
    }

    /**
     * An empty alias is sent to fetch the list, as on first load and on refresh; in every case the
     * reply rebuilds the screen in checkResponse.
     */
    final void requestAddFavorite(final String alias) {
        final Map<String, Object> params = new HashMap<>();
        params.put("alias", alias);
        createApiCall(getString(R.string.base_url) + getString(R.string.api_post_kk_fav), params).send();
    }

    /**
     * The value is sent as the alias of the card to make primary.
     */
    final void requestSetPrimary(final String alias) {
        final Map<String, Object> params = new HashMap<>();
        params.put("alias", alias);
        createApiCall(getString(R.string.base_url) + getString(R.string.api_post_kk_fav_primary), params).send();
    }

    private boolean hasAlarm(final String alias) {
        for (final ESSmartCardAlarm alarm : alarms) {
            if (alarm.alias.equals(alias)) {
                return true;
            }
        }
        return false;
    }

    private void removeAlarm(final String alias) {
        // The iterator's remove lets entries be dropped during the walk without a
        // ConcurrentModificationException; every matching entry goes.
        final Iterator<ESSmartCardAlarm> iterator = alarms.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().alias.equals(alias)) {
                iterator.remove();
            }
        }
    }

    final boolean isFavorite(final String alias) {
        // The primary card is checked separately because it has been taken out of favSmartCards.
        if (primaryAlias != null && primaryAlias.equals(alias)) {
            return true;
        }
        for (final ESFavSmartCard smartCard : favSmartCards) {
            if (smartCard.alias.equals(alias)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The "input" flag marks a lookup typed in by the user. A failure returns false, and a success
     * opens the dialog with the register button shown.
     */
    public void requestBalanceInput(final String alias) {
        final Map<String, Object> params = new HashMap<>();
        params.put("input", true);
        params.put("alias", alias.replace("-", ""));
        createApiCall(getString(R.string.base_url) + getString(R.string.api_get_kk_balance), params).send();
    }

    public void showActionSheet(final String alias, final boolean isPrimary) {
        // hasAlarm is read once here; both the item title and the action listener use this
        // snapshot.
        final boolean hasAlarm = hasAlarm(alias);
        AnalyticsTracker.trackEvent(getActivity(), "Akilli Kart Ekrani", "Islemler Butonu");
        final int menuToShow;
        if (isPrimary) {
            menuToShow = R.menu.kk_alarm_menu_birincil;
        } else {
            menuToShow = R.menu.kk_alarm_menu;
        }

        final BottomSheet nBottomSheetDialog = new BottomSheet.Builder(getActivity())
                .sheet(menuToShow)
                .listener(new SmartCardActionListener(this, alias, hasAlarm))
                .build();

        // The alarm item sits at index 0 in the primary menu and at index 1 in the other menu, and
        // its title offers removing or setting depending on hasAlarm.
        final int itemIndex = isPrimary ? 0 : 1;
        nBottomSheetDialog.getMenu().getItem(itemIndex).setTitle(hasAlarm ? getString(R.string.alarmi_kaldir) : getString(R.string.alarm_kur));
        nBottomSheetDialog.show();
    }

    @Override
    public boolean checkResponse(BaseObject response, Map<String, Object> params, Map<String, Object> headers, String url) {
        if (url.equals(getString(R.string.api_get_kk_balance))) {
            // A failed typed lookup returns at once; other failures skip both inner branches and
            // reach the same false result at the end.
            if (params.containsKey("input") && !response.isStatus()) {
                return false;
            } else {
                if (response.isStatus()) {
                    // The kentkart value is converted with String.valueOf and parsed by Gson, so
                    // its string form must be JSON for a KKKentkart.
                    final KKKentkart card = new Gson().fromJson(String.valueOf(response.getData().get("kentkart")), KKKentkart.class);
                    // A primary reply fills the header, showing as the card number the alias sent
                    // with the request, dashes removed.
                    if (params.containsKey("primary")) {
                        query.id(headerView.findViewById(R.id.txt_balance)).text(card.balance + " ₺").typeface(Fonts.getBoldTlFont(getActivity()));
                        query.id(headerView.findViewById(R.id.txt_cardNumber)).text(params.get("alias").toString()).typeface(Fonts.getBoldFont(getActivity()));
                        query.id(headerView.findViewById(R.id.txt_last_fill_amount)).text(card.last_fill_amount + " ₺").typeface(Fonts.getSemiBoldTlFont(getActivity()));
                        query.id(headerView.findViewById(R.id.txt_last_fill_date)).text(card.last_fill_date).typeface(Fonts.getRegularFont(getActivity()));
                        query.id(headerView.findViewById(R.id.txt_last_usage_amount)).text(card.last_usage_amount + " ₺").typeface(Fonts.getSemiBoldTlFont(getActivity()));
                        query.id(headerView.findViewById(R.id.txt_last_usage_date)).text(card.last_usage_date).typeface(Fonts.getRegularFont(getActivity()));
                        query.id(headerView.findViewById(R.id.txt_last_usage_label)).typeface(Fonts.getRegularFont(getActivity()));
                        query.id(headerView.findViewById(R.id.txt_last_fill_label)).typeface(Fonts.getRegularFont(getActivity()));
                        query.id(headerView.findViewById(R.id.txt_card_label)).typeface(Fonts.getBoldFont(getActivity()));
                    } else {
                        final CardBalanceDialog dialogFragment;
                        // A typed lookup keeps the register button; other non-primary lookups,
                        // such as the one from the arguments in onCreate, hide it.
                        if (params.containsKey("input")) {
                            dialogFragment = CardBalanceDialog.newInstance(card, false);
                        } else {
                            dialogFragment = CardBalanceDialog.newInstance(card, true);
                        }
                        card.cardNumber = params.get("alias").toString();
                        // The listener is attached before show so that a save from this dialog can
                        // call back into this fragment.
                        dialogFragment.setFavoriteListener(new FavoriteAddedListener(this));
                        dialogFragment.show(getChildFragmentManager(), "dialog");
                    }
                }
            }
        } else if (url.equals(getString(R.string.api_post_kk_fav))) {
            // A failed favorites reply returns true and leaves the current list, header and alarms
            // as they are.
            if (!response.isStatus()) {
                return true;
            }
            favSmartCards.clear();
            query.id(R.id.lv_fav_smartcards).getListView().removeHeaderView(headerView);
            primaryAlias = null;
            final Gson gson = new Gson();
            // Favorites and alarms both come from this one reply; null values are replaced with
            // empty lists below.
            final ArrayList<ESFavSmartCard> smartCardsArr = gson.fromJson(String.valueOf(response.getData().get("kentkart_favs")), new FavCardListToken(this).getType());
            alarms = gson.fromJson(String.valueOf(response.getData().get("alarms")), new AlarmCardListToken(this).getType());
            final ArrayList<ESFavSmartCard> smartCards;
            if (smartCardsArr == null) {
                smartCards = new ArrayList<>();
            } else {
                smartCards = smartCardsArr;
            }
            if (alarms == null) {
                alarms = new ArrayList<>();
            }

            favSmartCards.addAll(smartCards);
            // This loop has the same index skip as the one in updateFavSmartCards.
            for (int i = 0; i < favSmartCards.size(); i++) {
                if (favSmartCards.get(i).priority.equals("1")) {
                    showPrimaryCard(favSmartCards.get(i));
                    primaryAlias = favSmartCards.get(i).alias;
                    favSmartCards.remove(i);
                }
            }
            adapter = new FavSmartCardAdapter(this, favSmartCards);
            query.id(R.id.lv_fav_smartcards).adapter(adapter);
        } else if (url.equals(getString(R.string.api_post_kk_fav_primary))) {
            // A successful primary change rebuilds the list from the returned favorites; alarms
            // keep their current contents.
            if (response.isStatus()) {
                final Gson gson = new Gson();
                final ArrayList<ESFavSmartCard> smartCardList = gson.fromJson(String.valueOf(response.getData().get("kentkart_favs")), new FavCardsTypeToken(this).getType());
                updateFavSmartCards(smartCardList);
            }
        } else if (url.equals(getString(R.string.api_set_kk_alarm))) {
            if (response.isStatus()) {
                // A success drops the alias from the local alarms, so the next action sheet for
                // that card offers setting an alarm again.
                removeAlarm(params.get("alias").toString());
                // As on the alarm screen, the success popup is shown only on a good status; a
                // failure comes back as the request's warning.
                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                        .setContentText(response.getMessage())
                        .setTitleText("")
                        .setConfirmText(getString(R.string.popup_tamam))
                        .setConfirmClickListener(new ConfirmDialogListener(this)).show();
            }
        }
        return response.isStatus();
    }

    /**
     * Sends only the alias, without the time and limit that AlarmFragment sends to the same
     * endpoint.
     */
    public void requestSetAlarm(final String alias) {
        final Map<String, Object> params = new HashMap<>();
        params.put("alias", alias);
        createApiCall(getString(R.string.base_url) + getString(R.string.api_set_kk_alarm), params).send();
    }

    public void requestBalance(final String alias, final boolean isPrimary) {
        final Map<String, Object> params = new HashMap<>();
        // The reply checks only whether the primary key is present, not its value.
        if (isPrimary)
            params.put("primary", true);
        params.put("alias", alias.replace("-", ""));
        createApiCall(getString(R.string.base_url) + getString(R.string.api_get_kk_balance), params).send();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        favSmartCards = new ArrayList<>();
        AnalyticsTracker.trackScreen(getActivity(), "Akilli Kart Ekrani");
        // Pairs with the unregister in onDestroy.
        SmartCardBus.getInstance().register(this);

        // A "kk" link from a push notification opens that card's balance.
        if (getArguments() != null) {
            requestBalance(getArguments().getString("type_id"), false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SmartCardBus.getInstance().unregister(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_smartcard, container, false);
    }

    @com.squareup.otto.Subscribe
    public void onSmartCardUpdate(final OnSmartCardUpdate event) {
        if (event.mFavSmartArrayList != null) {
            updateFavSmartCards(event.mFavSmartArrayList);
        }
    }


    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        query = new com.androidquery.AQuery(getActivity(), view);

        new FavoritesActionBar(this, getActivity(), getSupportActionBar())
                .setTitle(getString(R.string.akilli_kart))
                .reset()
                .setIcon(Side.RIGHT, R.drawable.reload);

        final MaskedEditText maskedEditText = (MaskedEditText) getView().findViewById(R.id.edt_smart_card_number);
        // '#' is the mask character that stands for each typed digit.
        maskedEditText.setCharRepresentation("#".charAt(0));
        maskedEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        maskedEditText.setTypeface(Fonts.getBoldFont(getActivity()));
        // First load: an empty alias fetches the favorites and alarms.
        requestAddFavorite("");
        query.id(R.id.get_current_balance).typeface(Fonts.getBoldFont(getActivity())).clicked(new SearchClickListener(this));
        query.id(R.id.title_current_balance).typeface(Fonts.getSemiBoldFont(getActivity()));
    }
}
