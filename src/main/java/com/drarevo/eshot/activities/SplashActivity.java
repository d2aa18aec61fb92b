/*
 * Shows the splash layout without the action bar and, 2000 ms later, runs SplashNavigator on the
 * main thread to open the main screen.
 */
package com.drarevo.eshot.activities;

import android.os.Bundle;
import android.os.Handler;

import com.drarevo.eshot.R;
import com.drarevo.eshot.base.BaseActivity;

public class SplashActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash);
    getSupportActionBar().hide();
    new Handler().postDelayed(new SplashNavigator(this), 2000);
  }
}
