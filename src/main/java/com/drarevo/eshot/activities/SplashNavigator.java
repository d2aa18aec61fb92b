/*
 * Closes the splash activity and starts MainActivity, so going back from the main screen does not
 * return to the splash.
 */
package com.drarevo.eshot.activities;

import android.content.Intent;

import com.drarevo.eshot.MainActivity;

class SplashNavigator implements Runnable {
  final SplashActivity activity;

  SplashNavigator(SplashActivity activity){
    this.activity = activity;
  }
  @Override
  public void run() {
    activity.finish();
    activity.startActivity(new Intent(activity, MainActivity.class));
  }
}
