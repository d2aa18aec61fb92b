/*
 * Carries the ArrayList<ESBusAlarm> type so Gson can parse the alarms array into that list.
 */
package com.drarevo.eshot.settings;

import com.google.gson.reflect.TypeToken;
import com.drarevo.eshot.models.ESBusAlarm;

import java.util.ArrayList;

class BusAlarmTypeToken extends TypeToken<ArrayList<ESBusAlarm>> {
    final BusAlarmFragment owner;

    BusAlarmTypeToken(BusAlarmFragment owner) {
        this.owner = owner;
    }
}
