/*
 * Requests the opposite of the stored favorites notification value: "open" sends "close" and any
 * other value sends "open"; UserData changes only after SettingsFragment gets a successful reply.
 */
package com.drarevo.eshot.settings;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class FavNotifyClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    FavNotifyClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Map<String, Object> params = new HashMap<>();
        params.put("fav_notify", fragment.userData.getFavNotify().equals("open")
                ? "close"
                : "open");
        fragment.saveSettings(params);
    }
}
