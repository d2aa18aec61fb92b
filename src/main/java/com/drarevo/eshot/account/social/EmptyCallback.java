/*
 * Logout listener whose four callbacks all do nothing, for calls that need an OnLogoutListener but
 * ignore its outcome; these methods do not read the held fragment.
 */
package com.drarevo.eshot.account.social;

import com.sromku.simple.fb.listeners.OnLogoutListener;

class EmptyCallback implements OnLogoutListener {

    final ProfileFragment fragment;

    EmptyCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onThinking() {

    }

    @Override
    public void onFail(String s) {

    }

    @Override
    public void onException(Throwable throwable) {

    }
}
