/*
 * Button handler for the dialog shown when a Play services error cannot be resolved. It puts Gplus
 * back to STATE_DEFAULT, shows the signed-out status and logs the owner's errorCode.
 */
package com.drarevo.eshot.activities;

import android.content.DialogInterface;
import android.util.Log;

import com.drarevo.eshot.R;

  class PlayServicesErrorListener implements DialogInterface.OnClickListener {
    final Gplus owner;
    PlayServicesErrorListener(Gplus owner){
      this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
      owner.signInState = Gplus.STATE_DEFAULT;
      owner.statusText.setText(R.string.status_signed_out);
      Log.e("android-plus-quickstart", "Google Play services error could not be resolved: " + owner.errorCode);
    }
  }
