/*
 * Receives the device token and starts guest registration on SetupActivity. When fetching fails it
 * passes an empty token, so registration still goes ahead.
 */
package com.drarevo.eshot.activities;

import android.content.Context;

import com.drarevo.eshot.utils.DeviceTokenFetcher;

class GuestRegistrationCallback extends DeviceTokenFetcher {
  final SetupActivity activity;
  GuestRegistrationCallback(SetupActivity activity, Context context){
    super(context);
    this.activity = activity;
  }
  @Override
  public void onTokenReady(String token, boolean isSuccessful) {
    if(isSuccessful)
      activity.registerGuest(token);
    else
      activity.registerGuest("");
  }
}
