/*
 * Signs the user in with Google+ through a GoogleApiClient and hands the profile back to the
 * caller as an activity result. The client connects in onStart and disconnects in onStop, and a
 * delayed SignInRunnable calls startSignIn shortly after creation. Failures that have a resolution
 * are stored, and once sign-in is requested the resolution UI is launched under RC_SIGN_IN. Its
 * result reconnects the client, and onConnected reads the current person and finishes. The flags
 * signInRequested and resolutionInProgress keep a second resolution from opening while one is
 * showing.
 */
package com.drarevo.eshot;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

public class GooglePlusLogin extends Activity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	/* Request code used to invoke sign in user interactions. */
	private static final int RC_SIGN_IN = 333;
	private GoogleApiClient apiClient;
	/**
	 * Latest failure that has a resolution, stored by onConnectionFailed; startResolution reads
	 * it.
	 */
	private ConnectionResult connectionResult;
	private AQuery aq;
	private boolean signInRequested=false;
	private boolean resolutionInProgress=false;
	
	/**
	 * The flag is set before launching so onConnectionFailed ignores failures meanwhile. If the
	 * intent cannot be sent, the flag is cleared and connect() is called again, which produces a
	 * fresh failure to retry with.
	 */
	private void startResolution(){
		if(connectionResult.hasResolution()){
			try{
				resolutionInProgress=true;                
		        connectionResult.startResolutionForResult(GooglePlusLogin.this, RC_SIGN_IN);  
			}catch(IntentSender.SendIntentException e){
				resolutionInProgress=false;
				apiClient.connect();
			}	
		}			
	}
		
	/**
	 * Any failure here finishes the activity without setting a result. A one-word display name
	 * gives an empty lastname.
	 */
	private void finishWithUser() {
		try{
			// When no current person is available nothing is returned and the activity stays open.
			if(Plus.PeopleApi.getCurrentPerson(apiClient)!=null){
				Person currentUser = Plus.PeopleApi.getCurrentPerson(apiClient);   
				String id = currentUser.getId();       
				String name = currentUser.getDisplayName().split(" ")[0];
				String lastname = currentUser.getDisplayName().split(" ").length > 1 ? currentUser.getDisplayName().split(" ")[1] : "";
				
				String imageUrl=currentUser.getImage().getUrl();
				String mail = Plus.AccountApi.getAccountName(apiClient);	
				
				Intent intent=new Intent();
				intent.putExtra("id", id);
				intent.putExtra("name", name);
				intent.putExtra("lastname", lastname);
				intent.putExtra("mail", mail);          
				intent.putExtra("photo", imageUrl);
				setResult(RESULT_OK, intent);				
				finish();
			}					
		}catch(Exception e){
			e.printStackTrace();
			finish();
		}					
	}

	/**
	 * A resolution is only started when no connect attempt is in progress; otherwise the request
	 * is kept, and the failure that attempt ends in starts it.
	 */
	final void startSignIn(){
		Toast.makeText(this, "connecting...", Toast.LENGTH_SHORT).show();
		signInRequested=true;
		if(!apiClient.isConnecting()){
			startResolution();
		}
	}
	
	/**
	 * Only acts while connected. Clearing the default account and reconnecting starts a new
	 * attempt, whose outcome reaches onConnected or onConnectionFailed.
	 */
	private void signOut(){
		if(apiClient.isConnected()){
			Plus.AccountApi.clearDefaultAccount(apiClient);
			apiClient.disconnect();
			apiClient.connect();
		}
	}
	
	public void logout(View view){
		signOut();
	}

	/**
	 * resolutionInProgress is cleared whatever the result code, so later failures can start a new
	 * resolution; a cancelled one also clears the sign-in request, so it is not opened again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case RC_SIGN_IN:
			if (resultCode != RESULT_OK) {
				signInRequested = false;
			}
			resolutionInProgress = false;
			if (!apiClient.isConnecting()) {
				apiClient.connect();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// The request is cleared first so a later failure cannot reopen the resolution UI.
		signInRequested=false;
		Toast.makeText(this, "Connected", Toast.LENGTH_LONG).show();						
		finishWithUser();
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// A failure without a resolution cannot be fixed here, so the Play Services error dialog
		// is shown and the activity closes.
		if(!result.hasResolution()){
			GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), this, 0).show();
			finish();
			return;
		}
		// Failures arriving while a resolution is open are dropped. Otherwise the result is
		// stored, and the UI is only started if the user already asked to sign in.
		if(!resolutionInProgress){
			connectionResult=result;
			if(signInRequested){
				Toast.makeText(this, "connect", Toast.LENGTH_LONG).show();
				startResolution();
			}
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
		apiClient.connect();//yeniden bağlanılır.
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_google_plus_login);

		aq = new AQuery(this);

		apiClient = new GoogleApiClient.Builder(this)
			.addConnectionCallbacks(this)
			.addOnConnectionFailedListener(this)
			.addApi(Plus.API, Plus.PlusOptions.builder().build())
			.addScope(Plus.SCOPE_PLUS_LOGIN).build();
		
		// After 100 ms onStart has already called connect(). If that connection is still in
		// progress, startSignIn only records the request and waits for onConnectionFailed.
		Handler handler = new Handler();
		handler.postDelayed(new SignInRunnable(this), 100);		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		apiClient.connect();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// onStart connects again when the activity returns, so the client is only live while
		// visible.
		if (apiClient.isConnected()) {
			apiClient.disconnect();
		}
	}

	public void signIn(View view){
		startSignIn();
	}	
}
