/*
 * Stands in for ASNE's OnRequestSocialPersonCompleteListener (gorbin/ASNE, core.listener), which no
 * registry serves, under the names the app calls (com.github.gorbin.asne.core.a.b_2):
 * a(int, SocialPerson) = onRequestSocialPersonSuccess, a(int, String, String, Object) = onError.
 */
package com.github.gorbin.asne.core.a;

import com.github.gorbin.asne.core.persons.SocialPerson;

public interface b_2 {

    /** onRequestSocialPersonSuccess. */
    void a(int socialNetworkID, SocialPerson socialPerson);

    /** onError. */
    void a(int socialNetworkID, String requestID, String errorMessage, Object data);
}
