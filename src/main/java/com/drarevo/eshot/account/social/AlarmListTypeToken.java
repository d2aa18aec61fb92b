/*
 * Gives Gson the full generic type ArrayList<YKAlarm> by subclassing TypeToken, and holds the
 * LoginFragment passed in at construction.
 */
package com.drarevo.eshot.account.social;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.YKAlarm;

import java.util.ArrayList;

class AlarmListTypeToken extends TypeToken<ArrayList<YKAlarm>> {
    final LoginFragment fragment;
    AlarmListTypeToken(LoginFragment fragment) {
        this.fragment = fragment;
    }
}
