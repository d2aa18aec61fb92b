/*
 * Wraps a list of AlarmDays; the constructor keeps the caller's list itself, so later changes show
 * through.
 */
package com.drarevo.eshot.listeners;

import com.drarevo.eshot.models.AlarmDays;

import java.util.ArrayList;

public class OnAlarmDaysUpdate {
    public ArrayList<AlarmDays> days;

    public OnAlarmDaysUpdate(ArrayList<AlarmDays> days) {
        this.days = days;
    }
}
