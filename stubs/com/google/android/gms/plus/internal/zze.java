/*
 * Stands in for Google Play services' Plus client (com.google.android.gms.plus.internal.zze,
 * PlusClientImpl, 7.x), which no registry serves; built by plus.PlusClientBuilder.
 * It signs in the Google account the run supplies (Plus.signInAs(...) or the system property
 * "eshot.google.account", e.g. "id=1234;name=Ada Lovelace;email=ada@example.com;photo=http://..."):
 * connect() reports onConnected on the client's looper, or, with no account supplied,
 * onConnectionFailed with SIGN_IN_REQUIRED and no resolution.
 */
package com.google.android.gms.plus.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.zzf;
import com.google.android.gms.plus.model.people.Person;

import java.util.Map;

import standin.AccountSetting;

public class zze implements Api.zza {

    /** The system property a run can set to supply the signed-in account. */
    public static final String ACCOUNT_PROPERTY = "eshot.google.account";

    private static volatile String[] suppliedAccount;

    private final Handler handler;
    private final zzh session;
    private final GoogleApiClient.ConnectionCallbacks connectionCallbacks;
    private final GoogleApiClient.OnConnectionFailedListener connectionFailedListener;
    private boolean connectPending;
    private SignedIn account;

    public zze(Context context, Looper looper, zzf settings, zzh session,
            GoogleApiClient.ConnectionCallbacks connectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        this.handler = new Handler(looper);
        this.session = session;
        this.connectionCallbacks = connectionCallbacks;
        this.connectionFailedListener = connectionFailedListener;
    }

    /** Supplies the account the next connections sign in (photo may be null). */
    public static void supplyAccount(String id, String displayName, String accountName, String photoUrl) {
        suppliedAccount = new String[]{id, displayName, accountName, photoUrl};
    }

    /** Takes back an account given by supplyAccount; the system property still applies. */
    public static void clearSuppliedAccount() {
        suppliedAccount = null;
    }

    private static String[] currentAccount() {
        String[] account = suppliedAccount;
        if (account != null) {
            return account;
        }
        Map<String, String> fields = AccountSetting.read(ACCOUNT_PROPERTY);
        if (fields == null) {
            return null;
        }
        return new String[]{fields.get("id"), fields.get("name"), fields.get("email"), fields.get("photo")};
    }

    @Override
    public void connect() {
        connectPending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!connectPending) {
                    return;
                }
                connectPending = false;
                String[] supplied = currentAccount();
                if (supplied == null) {
                    connectionFailedListener.onConnectionFailed(
                            new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, null));
                } else {
                    account = new SignedIn(supplied);
                    connectionCallbacks.onConnected(null);
                }
            }
        });
    }

    @Override
    public void disconnect() {
        connectPending = false;
        account = null;
    }

    @Override
    public boolean isConnected() {
        return account != null;
    }

    private SignedIn connectedAccount() {
        if (account == null) {
            throw new IllegalStateException("GoogleApiClient must be connected.");
        }
        return account;
    }

    public Person getCurrentPerson() {
        // Never null while connected; Play services may give null.
        return connectedAccount();
    }

    public String getAccountName() {
        return connectedAccount().accountName;
    }

    public void clearDefaultAccount() {
        // Only checks the connection; Play services also clears the chosen account.
        connectedAccount();
    }

    public void revokeAccessAndDisconnect() {
        // Only checks the connection; Play services also revokes the app's access.
        connectedAccount();
    }

    /** The signed-in account and its profile. */
    private static final class SignedIn implements Person, Person.Image {
        final String id;
        final String displayName;
        final String accountName;
        final String photoUrl;

        SignedIn(String[] fields) {
            id = fields[0];
            displayName = fields[1];
            accountName = fields[2];
            photoUrl = fields[3];
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getDisplayName() {
            return displayName;
        }

        @Override
        public Person.Image getImage() {
            return this;
        }

        @Override
        public String getUrl() {
            return photoUrl;
        }
    }
}
