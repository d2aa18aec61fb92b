/*
 * When the user cancels the Play services resolution dialog, it logs the cancel, resets the Gplus
 * sign-in state to STATE_DEFAULT and shows the signed-out status text.
 */
package com.drarevo.eshot.activities;

import android.content.DialogInterface;
import android.util.Log;

import com.drarevo.eshot.R;

/**
 * Handles cancellation of the Google Play services resolution dialog.
 */
  class PlayServicesCancelListener implements DialogInterface.OnCancelListener {
    final Gplus owner;

    PlayServicesCancelListener(Gplus owner){
      this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
      Log.e("android-plus-quickstart", "Google Play services resolution cancelled");
      owner.signInState = Gplus.STATE_DEFAULT;
      owner.statusText.setText(R.string.status_signed_out);
    }
  }
