/*
 * Stands in for ASNE's SocialNetworkManager.OnInitializationCompleteListener (gorbin/ASNE), which no
 * registry serves, under the names the app calls (com.github.gorbin.asne.core.f):
 * a() = onSocialNetworkManagerInitialized.
 */
package com.github.gorbin.asne.core;

public interface f {

    /** onSocialNetworkManagerInitialized. */
    void a();
}
