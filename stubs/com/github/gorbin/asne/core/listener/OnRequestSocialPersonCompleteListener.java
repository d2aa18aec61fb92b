/*
 * Stands in for ASNE's OnRequestSocialPersonCompleteListener (gorbin/ASNE,
 * com.github.gorbin.asne.core.listener), which no registry serves.
 */
package com.github.gorbin.asne.core.listener;

import com.github.gorbin.asne.core.persons.SocialPerson;

public interface OnRequestSocialPersonCompleteListener {

    void onRequestSocialPersonSuccess(int socialNetworkID, SocialPerson socialPerson);

    void onError(int socialNetworkID, String requestID, String errorMessage, Object data);
}
