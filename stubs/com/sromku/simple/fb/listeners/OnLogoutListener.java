/*
 * Stands in for Simple Facebook's OnLogoutListener (sromku/android-simple-facebook 2.x,
 * com.sromku.simple.fb.listeners), which no registry serves.
 */
package com.sromku.simple.fb.listeners;

public interface OnLogoutListener {

    void onLogout();

    void onThinking();

    void onFail(String reason);

    void onException(Throwable throwable);
}
