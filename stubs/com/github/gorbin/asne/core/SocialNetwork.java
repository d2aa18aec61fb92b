/*
 * Stands in for ASNE's SocialNetwork (gorbin/ASNE, com.github.gorbin.asne.core), which no registry
 * serves.
 */
package com.github.gorbin.asne.core;

import android.support.v4.app.Fragment;

import com.github.gorbin.asne.core.listener.OnLoginCompleteListener;
import com.github.gorbin.asne.core.listener.OnRequestSocialPersonCompleteListener;

public abstract class SocialNetwork {

    protected final Fragment fragment;
    protected OnLoginCompleteListener loginListener;
    protected OnRequestSocialPersonCompleteListener personListener;

    protected SocialNetwork(Fragment fragment) {
        this.fragment = fragment;
    }

    public abstract boolean isConnected();

    /** The result goes to the login listener. */
    public abstract void requestLogin();

    public abstract void logout();

    public abstract int getID();

    /** The result goes to the person listener. */
    public abstract void requestCurrentPerson();

    public void setOnLoginCompleteListener(OnLoginCompleteListener listener) {
        loginListener = listener;
    }

    public void setOnRequestCurrentPersonCompleteListener(OnRequestSocialPersonCompleteListener listener) {
        personListener = listener;
    }
}
