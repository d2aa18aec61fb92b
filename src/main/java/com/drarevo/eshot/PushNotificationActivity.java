/*
 * Shows the text of a general push notification. onCreate reads the message extra, adds the logo
 * action bar and calls showMessage. showMessage writes the text into R.id.content in the semi-bold
 * font at size 20. Without extras the message stays null.
 */
package com.drarevo.eshot;

import android.os.Bundle;

import com.androidquery.AQuery;
import com.drarevo.eshot.base.BaseActivity;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.helpers.Fonts;

public class PushNotificationActivity extends BaseActivity {
	private AQuery aq;
	private String message;
	
	/**
	 * Requires setContentView and message to be set first, as onCreate does.
	 */
	public void showMessage(){
		aq = new AQuery(this);
		aq.id(R.id.content).text(message).typeface(Fonts.getSemiBoldFont(this)).textSize(20.0F);
				
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_notification);
		
		/** check & read intent extras **/
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			message = extras.getString("message");						
		}
		
		CustomActionBar customActionBar = new CustomActionBar(this, getSupportActionBar());
		customActionBar.showLogo();
		
		showMessage();
	}
}
