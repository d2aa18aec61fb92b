/*
 * Stands in for Simple Facebook's OnLoginListener (sromku/android-simple-facebook 2.x,
 * com.sromku.simple.fb.listeners), which no registry serves.
 */
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.Permission;

public interface OnLoginListener {

    void onLogin();

    void onThinking();

    void onFail(String reason);

    void onNotAcceptingPermissions(Permission.Type type);

    void onException(Throwable throwable);
}
