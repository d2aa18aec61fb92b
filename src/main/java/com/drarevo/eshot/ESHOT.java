/*
 * Sets up process-wide libraries once when the application starts. It applies network and bitmap
 * cache limits to the AQuery callbacks, starts Fabric with the Crashlytics and NDK kits, and
 * builds the Simple Facebook configuration from string resources. On low memory it drops the
 * bitmap cache. Exceptions while setting the AQuery limits or clearing that cache are swallowed,
 * so startup and low-memory handling carry on.
 */
package com.drarevo.eshot;

import android.app.Application;

import com.androidquery.callback.AbstractAjaxCallback;
import com.androidquery.callback.BitmapAjaxCallback;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.SimpleFacebookConfiguration;
import com.google.android.gms.analytics.Tracker;

import io.kit.sdk.core.Fabric;

import java.util.HashMap;

public class ESHOT extends Application{
	/** The Application-level Trackers */
	HashMap<Object, Tracker> trackers = new HashMap<Object, Tracker>();	
	public static int counter=0;	 
	@Override
	public void onCreate() {	
		try{
			AbstractAjaxCallback.setNetworkLimit(8);
			BitmapAjaxCallback.setIconCacheLimit(20);
			BitmapAjaxCallback.setCacheLimit(40);
			BitmapAjaxCallback.setPixelLimit(160000);
			BitmapAjaxCallback.setMaxPixelLimit(2000000);
		}catch(Exception e){
			
		}
		super.onCreate();
        // Initialize Fabric with the crashlytics kits
        Fabric.with(this, new com.crashlytics.android.Crashlytics(), new com.crashlytics.android.ndk.CrashlyticsNdk());   
        
        Permission socialNetwork[] = {Permission.EMAIL};
        
		// Email is the only permission requested from Facebook, and the app id and namespace come
		// from resources.
		SimpleFacebook.setConfiguration(
				new SimpleFacebookConfiguration.Builder()
						.setAppId(getString(R.string.facebook_app_id))
						.setNamespace(getString(R.string.facebook_namespace))
						.setPermissions(socialNetwork)
						.build()
		);
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		try{
			BitmapAjaxCallback.clearCache();
		}catch(Exception e){
			
		}
	}
}
