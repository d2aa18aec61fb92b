/*
 * Builds the broadcast intent for a bus-at-stop alarm aimed at NotificationReceiver, and uses it
 * to look up and cancel the matching pending intent. Every method derives the same request code
 * from parseAlarmId and the same intent from createAlarmIntent. So the pending intent that
 * hasAlarm finds, and that cancelAlarm cancels, matches what createPendingIntent returns.
 */
package com.drarevo.eshot.helpers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.drarevo.eshot.NotificationReceiver;

/**
 * Helper for building and cancelling alarm broadcasts.
 */
public class AlarmScheduler {

    private Context context;

    public AlarmScheduler(Context context){
        this.context = context;
    }

    /**
     * Flag 0 returns the existing pending intent for this request code and intent, or creates one
     * if none exists.
     */
    private PendingIntent createPendingIntent(String busId, String busStopId, String busStopName){
        return PendingIntent.getBroadcast(this.context, parseAlarmId(busId, busStopId), createAlarmIntent(busId, busStopId, busStopName), 0);
    }

    /**
     * Joins the two ids as text before parsing, so bus 12 at stop 345 gives 12345; a non-numeric
     * id, or a joined value beyond int range, throws NumberFormatException.
     */
    public int parseAlarmId(String busId, String busStopId){
        return Integer.parseInt(busId + busStopId);
    }

    public Intent createAlarmIntent(String busId, String busStopId, String busStopName){
        int id = parseAlarmId(busId, busStopId);
        Intent intent = new Intent("com.drarevo.eshot.ALARM");
        intent.setClass(this.context, NotificationReceiver.class);
        intent.putExtra("AlarmID", id);
        intent.putExtra(NotificationReceiver.notificationIdKey, id);
        intent.putExtra(NotificationReceiver.stopIdKey, busStopId);
        intent.putExtra(NotificationReceiver.busIdKey, busId);
        intent.putExtra(NotificationReceiver.stopNameKey, busStopName);
        return intent;
    }

    /**
     * FLAG_NO_CREATE makes getBroadcast return null instead of creating a pending intent when none
     * matches.
     */
    public boolean hasAlarm(String busId, String busStopId, String busStopName){
        return PendingIntent.getBroadcast(context, this.parseAlarmId(busId, busStopId), this.createAlarmIntent(busId, busStopId, busStopName), PendingIntent.FLAG_NO_CREATE) != null;
    }

    public boolean cancelAlarm(String busId, String busStopId, String busStopName){
        // Cancel is skipped when no pending intent exists. The result tells the caller whether one
        // existed. The pending intent is cancelled too, so hasAlarm no longer finds it.
        boolean result = hasAlarm(busId, busStopId, busStopName);
        if (result){
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = createPendingIntent(busId, busStopId, busStopName);
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }
        return result;
    }
}
