/*
 * Captures ArrayList<YKAlarm> as a TypeToken subclass so Gson keeps the element type, and holds
 * the LoginFragment it was given.
 */
package com.drarevo.eshot.account.social;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.YKAlarm;

import java.util.ArrayList;

class AlarmListTypeTokenB extends TypeToken<ArrayList<YKAlarm>> {
    final LoginFragment fragment;
    AlarmListTypeTokenB(LoginFragment fragment) {
        this.fragment = fragment;
    }
}
