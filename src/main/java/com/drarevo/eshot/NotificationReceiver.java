/*
 * Declares public static key names for notification extras, and a receiver whose onReceive stores
 * the given context in a field and does nothing more with it or the intent.
 */
package com.drarevo.eshot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationReceiver extends BroadcastReceiver {	
	public static String notificationKey = "notification";
    public static String notificationIdKey = "notification-id";
    public static String stopIdKey = "notification-stop-id";
    public static String busIdKey = "notification-bus-id";    
	public static String stopNameKey = "notification-stop-name";	
	
	private Context context;
	
		
	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
	}
}
