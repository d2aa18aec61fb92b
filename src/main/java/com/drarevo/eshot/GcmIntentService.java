/*
 * Runs on the IntentService worker thread for each delivered intent. onHandleIntent passes
 * non-empty regular GCM messages to showNotification, then releases the wake lock through
 * GcmBroadcastReceiver. showNotification chooses which activity to open from the "type" extra,
 * falling back to MainActivity. It then posts one notification with the message text under a fixed
 * id.
 */
package com.drarevo.eshot;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * This {@code IntentService} handles incoming GCM messages and posts a
 * notification for them.
 */
public class GcmIntentService extends IntentService {		
	private NotificationManager notificationManager;

	public GcmIntentService() {
		super("GcmIntentService");
	}

	/**
	 * Types kk, bus and busstop open MainActivity with type and type_id. A general or missing type
	 * opens PushNotificationActivity with the message. Any other type, or null extras, falls
	 * through to a plain MainActivity intent. For example, type "bus" with type_id "12" reaches
	 * MainActivity, which hands it to tab 0.
	 */
	private void showNotification(Bundle extras) {
		Intent intent=null;
		String title="ESHOT";
		String text="";
		if(extras!=null){
			text=extras.getString("message");
			String type=extras.getString("type");
			String typeId=extras.getString("type_id");
			if(type!=null){
				if(type.equals("kk")||type.equals("bus")
				|| type.equals("busstop")){
					intent = new Intent(this, MainActivity.class);
					intent.putExtra("type_id", typeId);
					intent.putExtra("type", type);
				}else if(type.equals("general")){
					intent = new Intent(this, PushNotificationActivity.class);
					intent.putExtra("message", text);
				}
			}else{ // no type given: show the plain message
				intent = new Intent(this, PushNotificationActivity.class);
				intent.putExtra("message", text);
			}
			
		}		
		if(intent==null){
			intent = new Intent(this, MainActivity.class);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// FLAG_ACTIVITY_CLEAR_TASK exists only from Honeycomb on and must be paired with NEW_TASK.
		// Older devices instead keep the opened activity out of history.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB){
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		}else{
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); 
		}
		
		notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier pending intent, so tapping
		// delivers the newest message's extras.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);
		
		  NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
		     .setSmallIcon(R.mipmap.ic_launcher)
		     .setContentTitle(title)
		     .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
		     .setContentText(text);

		  builder.setAutoCancel(true);
		
		  builder.setPriority(NotificationCompat.PRIORITY_MAX);
		  builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		
		  builder.setContentIntent(contentIntent);		  
		  // The fixed id 1 makes each new message replace the previous notification instead of
		  // adding another.
		  notificationManager.notify(1, builder.build());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// The getMessageType() intent parameter must be the intent you received
		// in your BroadcastReceiver.
		String messageType = gcm.getMessageType(intent);

		// Only regular messages are shown; other message types are ignored.
		if (!extras.isEmpty() && GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
				.equals(messageType)) { 
			// Post notification of received message.
			showNotification(extras);					
		}
		// Release the wake lock held for this intent.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}	
}
