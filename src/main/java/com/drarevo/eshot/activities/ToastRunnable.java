/*
 * When run, shows the stored message as a long toast, using the Gplus activity as context.
 */
package com.drarevo.eshot.activities;

import android.widget.Toast;

  class ToastRunnable implements Runnable {
    final Gplus owner;
    final String message;
    ToastRunnable(Gplus owner, String message){
      this.owner = owner;
      this.message = message;
    }
    @Override
    public void run() {
      Toast.makeText(owner, message, Toast.LENGTH_LONG).show();
    }
  }
