/*
 * Stands in for Google Play services' Account API (com.google.android.gms.plus.Account, 7.x), which
 * no registry serves.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public interface Account {

    /** The signed-in account's e-mail address; the client must be connected. */
    String getAccountName(GoogleApiClient googleApiClient);

    /** Forgets the chosen account; the client must be connected. */
    void clearDefaultAccount(GoogleApiClient googleApiClient);

    /** Revokes the app's access and disconnects the client; the client must be connected. */
    void revokeAccessAndDisconnect(GoogleApiClient googleApiClient);
}
