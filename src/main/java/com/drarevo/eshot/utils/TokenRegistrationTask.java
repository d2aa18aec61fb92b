/*
 * AsyncTask that registers with Google Cloud Messaging off the main thread and reports the result
 * to its DeviceTokenFetcher. doInBackground delegates to registerForToken, and onPostExecute,
 * which runs on the UI thread, delegates to handleToken.
 */
package com.drarevo.eshot.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.drarevo.eshot.R;
import com.drarevo.eshot.models.Token;

import java.io.IOException;

class TokenRegistrationTask extends AsyncTask<Void, Void, Token> {

    private final DeviceTokenFetcher owner;
    final Context context;

    TokenRegistrationTask(DeviceTokenFetcher owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    protected Token registerForToken(Void... params) {
        String token = "";
        boolean isSuccessful = true;

        try {
            // The GoogleCloudMessaging instance is created only when the owner has none, and it is
            // stored on the owner so later tasks for the same fetcher reuse it.
            if (owner.gcm == null) {
                owner.gcm = GoogleCloudMessaging.getInstance(this.context);
            }

            token = owner.gcm.register(this.context
                    .getString(R.string.senderid));
        } catch (IOException ex) {
            // The IOException is not rethrown. Its message is put into the token after an "Error
            // :" prefix, which handleToken checks for.
            isSuccessful = false;
            token = "Error :" + ex.getMessage();
        }
        
        return new Token(token, isSuccessful);
    }

    protected void handleToken(Token result) {
        if (owner.progressDialog.isShowing())
            owner.progressDialog.dismiss();
        
        // Success is decided by the "Error :" prefix, not by the Token's flag. On error the stored
        // token is set to "", so the next fetchToken registers again instead of reusing it.
        if (result.getToken().startsWith("Error :")) {
            owner.userData.set_device_token("");
            owner.onTokenReady(result.getToken(), false);
        } else {
            owner.userData.set_device_token(result.getToken());
            owner.onTokenReady(result.getToken(), true);
        }
    }

    @Override
    protected Token doInBackground(Void... params) {
        return this.registerForToken(params);
    }


    @Override
    protected void onPostExecute(Token result) {
        this.handleToken(result);
    }
}
