/*
 * Runs a Google+ sign-in through a GoogleApiClient and hands the signed-in user to the rest of the
 * app. onCreate builds the client, onStart connects it and onStop disconnects it. A failed
 * connection stores its resolution and error code, and when signInState is STATE_SIGN_IN,
 * resolveSignIn launches that resolution; its result in onActivityResult reconnects. Once
 * connected, onConnected (or loadPeople, when a people result reaches onResult) builds a
 * GooglePlusUser from the account name and a Person, posts it to GooglePlusLoginBus and finishes,
 * with userSaved limiting this to one post. Two checkboxes rebuild the client with or without a
 * server auth code request and set the answer given by onCheckServerAuthorization.
 */
package com.drarevo.eshot.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender.SendIntentException;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.api.GoogleApiClient.ServerAuthCodeCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.ServerAuthCodeCallbacks.CheckResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;
import com.drarevo.eshot.R;
import com.drarevo.eshot.helpers.CustomActionBar;
import com.drarevo.eshot.listeners.OnGooglePlusLoginListener;
import com.drarevo.eshot.models.GooglePlusUser;
import com.drarevo.eshot.holders.GooglePlusLoginBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Signs the user in with Google+, posts the resulting GooglePlusUser once to
 * GooglePlusLoginBus, then closes.
 */
public class Gplus extends android.support.v7.app.AppCompatActivity implements OnClickListener, OnCheckedChangeListener,
ConnectionCallbacks, OnConnectionFailedListener, ServerAuthCodeCallbacks, ResultCallback {

	private static final String TAG = "android-plus-quickstart";

	/**
	 * Values of signInState. With STATE_DEFAULT a failed connection only records its resolution.
	 * With STATE_SIGN_IN the failure is resolved at once. With STATE_IN_PROGRESS a resolution is
	 * already on screen, so further failures are not acted on until onActivityResult.
	 */
	static final int STATE_DEFAULT = 0;
	private static final int STATE_SIGN_IN = 1;
	private static final int STATE_IN_PROGRESS = 2;

	/**
	 * Request code used both for the resolution intent and for the Play services error dialog;
	 * onActivityResult only reacts to this code.
	 */
	private static final int RC_SIGN_IN = 0;

	/**
	 * Bundle key under which signInState is saved in onSaveInstanceState and read back in
	 * onCreate.
	 */
	private static final String SAVED_PROGRESS = "sign_in_progress";

	private SignInButton signInButton;
	private Button signOutButton;
	private Button revokeButton;
	TextView statusText;
	private ListView circlesList;
	private ArrayList<String> circleNames;
	private ArrayAdapter<String> circlesAdapter;

	/**
	 * Read only in buildClient, so a change takes effect only when the client is rebuilt, which
	 * onCheckedChanged does.
	 */
	private boolean serverAuthRequested = false;
	/**
	 * Starts true, so onCheckServerAuthorization answers "not required" until the has-token
	 * checkbox is unchecked.
	 */
	private boolean hasServerToken = true;

	private GoogleApiClient client;

	/**
	 * Resolution of the last ConnectionResult. It can be null when the failure has no resolution,
	 * and then resolveSignIn shows an error dialog instead.
	 */
	private PendingIntent signInIntent;

	/**
	 * Error code of the last handled connection failure; createErrorDialog picks the dialog from
	 * it.
	 */
	int errorCode;

	int signInState;

	/**
	 * Set after the first post, because both onConnected and loadPeople can post a user.
	 */
	private boolean userSaved;

	/**
	 * Returns a new, unconnected client; callers must call connect themselves, as onStart and the
	 * revoke branch of onClick do. With serverAuthRequested set, it also runs checkServerConfig
	 * and registers this activity for server auth code callbacks.
	 */
	private GoogleApiClient buildClient() {
		GoogleApiClient.Builder builder;

		builder = new GoogleApiClient.Builder(this)
		.addConnectionCallbacks(this)
		.addOnConnectionFailedListener(this)
		.addApi(Plus.API, Plus.PlusOptions.builder().build())
		.addScope(Plus.SCOPE_PLUS_LOGIN);

		if (serverAuthRequested) {
			checkServerConfig();
			builder = builder.requestServerAuthCode("WEB_CLIENT_ID", this);
		}

		return builder.build();
	}

	private void resolveSignIn() {
		if (signInIntent != null) {
			try {
				// The state is set before launching so that a failure callback arriving meanwhile
				// is skipped by onConnectionFailed instead of starting a second resolution.
				signInState = STATE_IN_PROGRESS;             
				startIntentSenderForResult(signInIntent.getIntentSender(), RC_SIGN_IN, null, 0, 0, 0);
			} catch (SendIntentException e) {
				Log.i(TAG, "Sign in intent could not be sent: "
					+ e.getLocalizedMessage());
				// If the intent cannot be sent, the code falls back to STATE_SIGN_IN and
				// reconnects, so the next failure retries with a fresh resolution.
				signInState = STATE_SIGN_IN;
				client.connect();
			}
		} else {
			createErrorDialog().show();
		}
	}

	/**
	 * Puts the UI into the signed-out state and empties the circle list. It runs after every
	 * connection failure and after sign-out.
	 */
	private void showSignedOut() {
		signInButton.setEnabled(true);
		signInButton.setVisibility(Button.VISIBLE);
		signOutButton.setEnabled(false);
		revokeButton.setEnabled(false);
		revokeButton.setVisibility(Button.GONE);
		statusText.setText(R.string.status_signed_out);

		circleNames.clear();
		circlesAdapter.notifyDataSetChanged();
	}

	private Dialog createErrorDialog() {
		// Recoverable errors get the Play services dialog, which reports back under RC_SIGN_IN;
		// any other error gets a plain message whose button is handled by
		// PlayServicesErrorListener.
		if (GooglePlayServicesUtil.isUserRecoverableError(errorCode)) {
			return GooglePlayServicesUtil.getErrorDialog(errorCode,
				this, RC_SIGN_IN, new PlayServicesCancelListener(this));
		} else {
			return new AlertDialog.Builder(this).setMessage(R.string.play_services_error)
			.setPositiveButton(R.string.close, new PlayServicesErrorListener(this)).create();
		}
	}

	/**
	 * Logs a warning and shows a configuration error dialog when the check on the server settings
	 * fails; only buildClient calls it, and only when a server auth code is requested.
	 */
	private void checkServerConfig() {
		if ("WEB_CLIENT_ID".equals("WEB_CLIENT_ID")
			|| "SERVER_BASE_URL".equals("SERVER_BASE_URL")) {
			Log.w(TAG, "WEB_CLIENT_ID or SERVER_BASE_URL configured incorrectly.");
			AlertDialog dialog =
			new AlertDialog.Builder(this).setMessage(getString(R.string.configuration_error))
			.setNeutralButton(android.R.string.ok, new DismissDialogListener(this)).create();
			dialog.show();
		}
	}
	/**
	 * Handles a loaded list of people: collects their display names and reports the last
	 * person, together with the account name, as the signed-in user.
	 */
	public void loadPeople(People.LoadPeopleResult peopleData) {
		// Keeps the last person iterated, so with 3 people the user is built from index 2. With an
		// empty buffer it stays null and no user is posted.
		Person p = null;
		if (peopleData.getStatus().getStatusCode() ==  CommonStatusCodes.SUCCESS) {
			circleNames.clear();
			PersonBuffer personBuffer = peopleData.getPersonBuffer();
			try {
				int count = personBuffer.getCount();
				for (int i = 0; i < count; i++) {
					p = personBuffer.get(i);
					circleNames.add(p.getDisplayName());
				}
				if(p != null){
					// The email comes from the connected account, not from the Person.
					String email = Plus.AccountApi.getAccountName(client);
					String personId = p.getId();
					String personName = p.getDisplayName();
					GooglePlusUser user = new GooglePlusUser(personId, personName, email);
					if(!userSaved){
						GooglePlusLoginBus.getInstance().post(new OnGooglePlusLoginListener(user));
						// finish only schedules the close, so it is userSaved that stops a later
						// callback from posting again.
						finish();
						userSaved = true;
					}
				}
			} finally {
				// Closing in finally releases the buffer even if reading the account name or
				// posting throws.
				personBuffer.close();
			}

		} else {
			Log.e(TAG, "Error requesting visible circles: " + peopleData.getStatus());
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
		switch (requestCode) {
			case RC_SIGN_IN:
				// RESULT_OK sets STATE_SIGN_IN so that a further failure is resolved again. A
				// cancel sets STATE_DEFAULT, so the next failure only shows the sign-in button and
				// the resolution is not relaunched in a loop.
				if (responseCode == RESULT_OK) {
					signInState = STATE_SIGN_IN;
				} else {
					signInState = STATE_DEFAULT;
				}
				// Skips connect while a connection attempt is already running.
				if (!client.isConnecting()) {
					client.connect();
				}
				break;
		}
	}

	/**
	 * Checks whether the server already holds a refresh token (mocked by the "has token"
	 * checkbox). If not, the scopes the server wants are fetched and auth is required for them.
	 * 
	 * @return CheckResult indicating that auth is required or not required with the requested scopes
	 */
	@Override
	public CheckResult onCheckServerAuthorization(String idToken, Set<Scope> scopeSet) {
		Log.i(TAG, "Checking if server is authorized.");


		Log.i(TAG, "Mocking server has refresh token: " + hasServerToken);
			
		if(!hasServerToken){ 
			// This local HttpClient shadows the GoogleApiClient field of the same name within this
			// block.
			HttpClient client = new DefaultHttpClient();
			HttpGet get = new HttpGet("SERVER_BASE_URL/selectscopes");

			HashSet<Scope> approvedScopeSet = new HashSet<Scope>();
			try {

				HttpResponse response = client.execute(get);

				int responseCode = response.getStatusLine().getStatusCode();
				String responseContent = EntityUtils.toString(response.getEntity());

				if (responseCode == 200) {
					String scopeString = responseContent;
					// The body is split on single spaces, and each token becomes one Scope; for
					// example, a body "a b" yields two scopes.
					for (String scope : scopeString.split(" ")) {
						Log.i(TAG, "Server Scope: " + scope);
						approvedScopeSet.add(new Scope(scope));
					}
				} else {
					Log.e(TAG, "Error in getting server scopes: " + responseCode);
				}
			} catch (ClientProtocolException e) {
				Log.e(TAG, "Error in getting server scopes.", e);
			} catch (IOException e) {
				Log.e(TAG, "Error in getting server scopes.", e);
			}

			// After a non-200 reply or an exception the set is empty, yet the result still says
			// auth is required.
			return CheckResult.newAuthRequiredResult(approvedScopeSet);
		}
		else{
			return CheckResult.newAuthNotRequiredResult();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
			case R.id.request_auth_code_checkbox:
				serverAuthRequested = isChecked;
				// The rebuilt client picks up the new flag but is not connected here.
				client = buildClient();
				break;
			case R.id.has_token_checkbox:
				// Only stored here; it is read at the next server authorization check.
				hasServerToken = isChecked;
				break;
		}
	}

	@Override
	public void onClick(View view) {
		// All three buttons are ignored while the client is still connecting.
		if (!client.isConnecting()) {
			switch (view.getId()) {
				case R.id.revoke_access_button:
					// Clears the account and revokes access, then replaces the client with a fresh
					// one and connects it.
					Plus.AccountApi.clearDefaultAccount(client);
					Plus.AccountApi.revokeAccessAndDisconnect(client);
					client = buildClient();
					client.connect();
					break;
				case R.id.sign_in_button:
					statusText.setText(R.string.status_signing_in);
					// STATE_SIGN_IN makes onConnectionFailed launch the resolution instead of only
					// storing it.
					signInState = STATE_SIGN_IN;
					client.connect();
					break;
				case R.id.sign_out_button:
					// The client is disconnected only if it is connected, but the signed-out UI is
					// shown either way.
					if (client.isConnected()) {
						Plus.AccountApi.clearDefaultAccount(client);
						client.disconnect();
					}
					showSignedOut();
					break;
			}
		}
	}
	@Override
	public void onConnected(Bundle bundle) {
		Log.i(TAG, "onConnected");

		signInButton.setEnabled(false);
		signInButton.setVisibility(SignInButton.GONE);
		signOutButton.setEnabled(true);
		revokeButton.setEnabled(true);
		revokeButton.setVisibility(Button.VISIBLE);
		findViewById(R.id.layout_server_auth).setVisibility(View.GONE);

		Person currentUser = Plus.PeopleApi.getCurrentPerson(client);
		statusText.setText(
				String.format(getResources().getString(R.string.signed_in_as),
						currentUser.getDisplayName()));

		String email = Plus.AccountApi.getAccountName(client);
		String personId = currentUser.getId();
		String personName = currentUser.getDisplayName();
		GooglePlusUser user = new GooglePlusUser(personId, personName, email);
		// The same guard as in loadPeople, so only the first of the two paths posts.
		if(!userSaved){
			GooglePlusLoginBus.getInstance().post(new OnGooglePlusLoginListener(user));
			finish();
			userSaved = true;
		}

		// Back to the default state so that a later failure does not launch a resolution on its
		// own.
		signInState = STATE_DEFAULT;
	}
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Log.i(TAG, "onConnectionFailed: ConnectionResult.getErrorCode() = "
			+ result.getErrorCode());

		// API_UNAVAILABLE is only logged; no resolution or error code is stored for it.
		if (result.getErrorCode() == ConnectionResult.API_UNAVAILABLE) {
			Log.w(TAG, "API Unavailable.");
		} else if (signInState != STATE_IN_PROGRESS) {
			signInIntent = result.getResolution();
			errorCode = result.getErrorCode();
			if (signInState == STATE_SIGN_IN) {
				resolveSignIn();
			}
		}

		// Runs for every failure, including API_UNAVAILABLE and ignored ones.
		showSignedOut();
	}
	@Override
	public void onConnectionSuspended(int cause) {
		// Reconnects whatever the cause of the suspension.
		client.connect();
	}
	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.gplus_activity);
		new CustomActionBar(this, getSupportActionBar()).setTitle(getString(R.string.google_ile_giris_yap));
		signInButton = (SignInButton) findViewById(R.id.sign_in_button);
		signOutButton = (Button) findViewById(R.id.sign_out_button);
		revokeButton = (Button) findViewById(R.id.revoke_access_button);
		statusText = (TextView) findViewById(R.id.sign_in_status);
		circlesList = (ListView) findViewById(R.id.circles_list);
		signInButton.setOnClickListener(this);
		signOutButton.setOnClickListener(this);
		revokeButton.setOnClickListener(this);

		CheckBox checkBox = (CheckBox) findViewById(R.id.request_auth_code_checkbox);
		checkBox.setOnCheckedChangeListener(this);
		checkBox = (CheckBox) findViewById(R.id.has_token_checkbox);
		checkBox.setOnCheckedChangeListener(this);

		circleNames = new ArrayList<String>();
		circlesAdapter = new ArrayAdapter<String>(this, R.layout.circle_member, circleNames);
		circlesList.setAdapter(circlesAdapter);

		// Restoring the state after recreation keeps an in-progress resolution from being launched
		// a second time.
		if (bundle != null) {
			signInState = bundle.getInt(SAVED_PROGRESS, STATE_DEFAULT);
		}

		client = buildClient();
	}

	/**
	 * Callback from the People API; hands the loaded people on to loadPeople.
	 */
	@Override
	public void onResult(Result peopleData) {
		// The cast assumes this callback only receives People load results.
		loadPeople((People.LoadPeopleResult) peopleData);
	}
	@Override
	protected void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		bundle.putInt(SAVED_PROGRESS, signInState);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Connect here pairs with the disconnect in onStop.
		client.connect();
	}
	@Override
	protected void onStop() {
		super.onStop();

		if (client.isConnected()) {
			client.disconnect();
		}
	}

	/**
	 * Uploads the auth code to the server so that the server can request its own access tokens.
	 * 
	 * @return true if the server answered with status 200
	 */
	@Override
	public boolean onUploadServerAuthCode(String idToken, String serverAuthCode) {
		boolean uploaded = false;

		// This local HttpClient shadows the GoogleApiClient field within this method.
		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost("SERVER_BASE_URL/exchangetoken");

		try {
			// The form body carries one field, serverAuthCode.
			List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>(1);
			nameValuePairs.add(new BasicNameValuePair("serverAuthCode", serverAuthCode));
			post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse response = client.execute(post);

			int responseCode = response.getStatusLine().getStatusCode();
			final String responseString = EntityUtils.toString(response.getEntity());

			Log.i(TAG, "Code: " + responseCode);
			Log.i(TAG, "Resp: " + responseString);
			// The response text is shown through ToastRunnable on the UI thread via runOnUiThread.
			runOnUiThread(new ToastRunnable(this, responseString));
			// Any status other than 200 returns false; an exception leaves the value at false.
			uploaded = responseCode == 200;
		} catch (ClientProtocolException e) {
			Log.e(TAG, "Error in auth code exchange.", e);
		} catch (IOException e) {
			Log.e(TAG, "Error in auth code exchange.", e);
		}

		return uploaded;
	}
}
