/*
 * Requests the opposite of the stored general notification value: "open" sends "close" and any
 * other value sends "open"; UserData changes only after SettingsFragment gets a successful reply.
 */
package com.drarevo.eshot.settings;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class GeneralNotifyClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    GeneralNotifyClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Map<String, Object> params = new HashMap<>();
        params.put("general_notify",
                fragment.userData.getGeneralNotify().equals("open") ? "close" : "open");

        fragment.saveSettings(params);
    }
}
