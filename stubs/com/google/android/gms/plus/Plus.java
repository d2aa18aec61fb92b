/*
 * Stands in for Google Play services' Plus (com.google.android.gms.plus, 7.x), which no registry
 * serves. Plus.API is built on the client builder PlusClientBuilder; the Account and People APIs
 * read the Plus client (internal.zze) of a connected GoogleApiClient.
 * A run supplies the signed-in Google account with signInAs(...) or the system property
 * "eshot.google.account" ("id=...;name=First Last;email=...;photo=..."); with none, connecting
 * fails with ConnectionResult.SIGN_IN_REQUIRED and no resolution.
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.internal.zze;
import com.google.android.gms.plus.model.people.Person;

import java.util.HashSet;
import java.util.Set;

public final class Plus {

    public static final Api<PlusOptions> API = new Api<>("Plus.API", new PlusClientBuilder());

    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");

    public static final Account AccountApi = new Account() {
        @Override
        public String getAccountName(GoogleApiClient googleApiClient) {
            return client(googleApiClient).getAccountName();
        }

        @Override
        public void clearDefaultAccount(GoogleApiClient googleApiClient) {
            client(googleApiClient).clearDefaultAccount();
        }

        @Override
        public void revokeAccessAndDisconnect(GoogleApiClient googleApiClient) {
            client(googleApiClient).revokeAccessAndDisconnect();
            googleApiClient.disconnect();
        }
    };

    public static final People PeopleApi = new People() {
        @Override
        public Person getCurrentPerson(GoogleApiClient googleApiClient) {
            return client(googleApiClient).getCurrentPerson();
        }
    };

    private Plus() {
    }

    /** Signs in this account on the following connections (photoUrl may be null). */
    public static void signInAs(String id, String displayName, String accountName, String photoUrl) {
        zze.supplyAccount(id, displayName, accountName, photoUrl);
    }

    /** Takes back the account given by signInAs; the system property still applies. */
    public static void clearAccount() {
        zze.clearSuppliedAccount();
    }

    private static zze client(GoogleApiClient googleApiClient) {
        Api.zza client = googleApiClient.getClient(API);
        if (!(client instanceof zze)) {
            throw new IllegalStateException("GoogleApiClient must be connected.");
        }
        return (zze) client;
    }

    public static final class PlusOptions implements Api.ApiOptions.HasOptions {

        /** The app activity types the user is asked to allow ("visible activities"). */
        final Set<String> zzaui = new HashSet<>();

        PlusOptions() {
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            public PlusOptions build() {
                return new PlusOptions();
            }
        }
    }
}
