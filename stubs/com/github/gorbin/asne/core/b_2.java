/*
 * Stands in for ASNE's SocialNetwork (gorbin/ASNE, com.github.gorbin.asne.core), which no registry
 * serves, under the names the app calls (com.github.gorbin.asne.core.b_2): t() = isConnected,
 * u() = requestLogin, v() = logout, w() = getID, x() = requestCurrentPerson,
 * b(a.a_2) = setOnLoginCompleteListener, a(a.b_2) = setOnRequestCurrentPersonCompleteListener.
 */
package com.github.gorbin.asne.core;

import android.support.v4.app.Fragment;

import com.github.gorbin.asne.core.a.a_2;

public abstract class b_2 {

    protected final Fragment fragment;
    protected a_2 loginListener;
    protected com.github.gorbin.asne.core.a.b_2 personListener;

    protected b_2(Fragment fragment) {
        this.fragment = fragment;
    }

    /** isConnected. */
    public abstract boolean t();

    /** requestLogin: the result goes to the login listener. */
    public abstract void u();

    /** logout. */
    public abstract void v();

    /** getID. */
    public abstract int w();

    /** requestCurrentPerson: the result goes to the person listener. */
    public abstract void x();

    /** setOnLoginCompleteListener. */
    public void b(a_2 listener) {
        loginListener = listener;
    }

    /** setOnRequestCurrentPersonCompleteListener. */
    public void a(com.github.gorbin.asne.core.a.b_2 listener) {
        personListener = listener;
    }
}
