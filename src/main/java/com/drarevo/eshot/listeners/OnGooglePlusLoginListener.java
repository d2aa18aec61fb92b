/*
 * Wraps one GooglePlusUser in the public field profile, stored by reference as passed.
 */
package com.drarevo.eshot.listeners;

import com.drarevo.eshot.models.GooglePlusUser;

public class OnGooglePlusLoginListener {
    public GooglePlusUser profile;

    public OnGooglePlusLoginListener(GooglePlusUser profile) {
        this.profile = profile;
    }
}
