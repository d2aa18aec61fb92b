/*
 * Handles the action-sheet choices for one card, whose number and alarm state are fixed when the
 * listener is built. Every choice except cancel logs an analytics event. Each choice then calls a
 * request method on the fragment or pushes an AlarmFragment.
 */
package com.drarevo.eshot.smartcard;

import android.content.DialogInterface;

import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BackStackFragment;
import com.drarevo.eshot.utils.AnalyticsTracker;

class SmartCardActionListener implements DialogInterface.OnClickListener {

    private final FavoritesFragment fragment;
    private final String cardNumber;
    private final boolean alarmSet;

    SmartCardActionListener(FavoritesFragment fragment, String cardNumber, boolean alarmSet) {
        this.fragment = fragment;
        this.cardNumber = cardNumber;
        this.alarmSet = alarmSet;
    }

    @Override
    public void onClick(DialogInterface dialog, int selected) {
        // The selected value is matched against view ids, so the code that shows the dialog must
        // pass the chosen item's id, not its list position.
        switch (selected) {
            case R.id.birincil_yap:
                AnalyticsTracker.trackEvent(fragment.getActivity(), "Akilli Kart Ekrani", "Birincil Yap Butonu");
                
                fragment.requestSetPrimary(cardNumber);
                dialog.dismiss();
                break;
            case R.id.alarm_kur:
                // With no alarm set, an AlarmFragment for this card is pushed onto the parent
                // BackStackFragment's stack. With an alarm set, requestSetAlarm is called and the
                // event is logged as removing the alarm.
                if (!alarmSet) {
                    AnalyticsTracker.trackEvent(fragment.getActivity(), "Akilli Kart Ekrani", "Alarm Kur Butonu");

                    ((BackStackFragment) fragment.getParentFragment()).addFragment(AlarmFragment.newInstance(cardNumber), true);
                } else {
                    fragment.requestSetAlarm(cardNumber);
                    
                    AnalyticsTracker.trackEvent(fragment.getActivity(), "Akilli Kart Ekrani", "Alarmi Kaldir Butonu");
                }
                
                // Unlike the other choices, this one leaves the dialog open.
                break;
            case R.id.karti_sil:
                AnalyticsTracker.trackEvent(fragment.getActivity(), "Akilli Kart Ekrani", "Sil Butonu");
                
                // Delete goes through requestAddFavorite with dashes removed, so "1234-5678-901"
                // becomes "12345678901".
                fragment.requestAddFavorite(cardNumber.replace("-", ""));
                dialog.dismiss();
                break;
            case R.id.cancel:
                dialog.dismiss();
                break;
        }
    }
}
