/*
 * Gets a push registration token and passes it to the subclass's onTokenReady. The constructor
 * posts a TokenFetchRunnable to a Handler on the current thread, which needs a Looper, so that
 * work runs after construction returns. A stored token is reused unless it is empty or starts with
 * "Error :". Otherwise TokenRegistrationTask registers in the background, using the shared gcm,
 * progressDialog and userData fields.
 */
package com.drarevo.eshot.utils;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.drarevo.eshot.helpers.LoadingDialog;
import com.drarevo.eshot.models.user.UserData;

public abstract class DeviceTokenFetcher {
    
    GoogleCloudMessaging gcm;
    LoadingDialog progressDialog;
    UserData userData;

    public DeviceTokenFetcher(Context context) {
        progressDialog = new LoadingDialog(context);
        userData = new UserData(context);
        new Handler().post(new TokenFetchRunnable(this, context));
    }

    public void fetchToken(Context context) {

        progressDialog.show();

        // The progress dialog is dismissed on both paths: here straight away, or by the task once
        // it finishes.
        if (!userData.get_device_token().equals("") && !userData.get_device_token().startsWith("Error :")) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            onTokenReady(userData.get_device_token(), true);
        } else {
            new TokenRegistrationTask(this, context).execute(null, null, null);
        }
    }

    
    public abstract void onTokenReady(String token, boolean isSuccessful);
}
