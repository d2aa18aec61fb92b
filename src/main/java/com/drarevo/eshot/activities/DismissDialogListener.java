/*
 * Dialog button handler for the Gplus screen that only dismisses the dialog and changes no sign-in
 * state.
 */
package com.drarevo.eshot.activities;

import android.content.DialogInterface;

  class DismissDialogListener implements DialogInterface.OnClickListener {
    final Gplus owner;

    DismissDialogListener(Gplus owner){
      this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
    }
  }
