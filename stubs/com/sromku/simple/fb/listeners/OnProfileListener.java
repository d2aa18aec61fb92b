/*
 * Stands in for Simple Facebook's OnProfileListener (sromku/android-simple-facebook 2.x,
 * com.sromku.simple.fb.listeners), which no registry serves.
 */
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

public abstract class OnProfileListener {

    public void onComplete(Profile profile) {
    }

    public void onFail(String reason) {
    }

    public void onException(Throwable throwable) {
    }
}
