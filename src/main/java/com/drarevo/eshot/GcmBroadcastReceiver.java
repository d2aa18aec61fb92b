package com.drarevo.eshot;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives GCM messages and hands them to GcmIntentService, keeping the device awake until the
 * service releases the wake lock.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// GcmIntentService handles the intent.
		ComponentName comp = new ComponentName(context.getPackageName(),
				GcmIntentService.class.getName());
		// startWakefulService holds a wake lock that is released only when GcmIntentService calls
		// completeWakefulIntent with this intent.
		startWakefulService(context, intent.setComponent(comp));
		// RESULT_OK reports the broadcast as handled.
		setResultCode(Activity.RESULT_OK);
	}
}
