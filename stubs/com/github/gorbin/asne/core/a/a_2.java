/*
 * Stands in for ASNE's OnLoginCompleteListener (gorbin/ASNE, core.listener), which no registry
 * serves, under the names the app calls (com.github.gorbin.asne.core.a.a_2): a(int) = onLoginSuccess,
 * a(int, String, String, Object) = onError.
 */
package com.github.gorbin.asne.core.a;

public interface a_2 {

    /** onLoginSuccess. */
    void a(int socialNetworkID);

    /** onError. */
    void a(int socialNetworkID, String requestID, String errorMessage, Object data);
}
