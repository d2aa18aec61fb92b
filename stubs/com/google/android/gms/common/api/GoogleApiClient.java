/*
 * Stands in for Google Play services' GoogleApiClient (com.google.android.gms.common.api, 7.x),
 * which no registry serves. connect() asks each added API's client builder (Api.zzb) for its client
 * and connects it; the clients report back here, and the client is connected once all of them are.
 * A failed client disconnects the others and the failure goes to the failure listeners.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zzf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps one connection attempt in the connecting and connected flags. connect() builds and
 * connects one client per added API, and a single Reports object, given to every client as both
 * callback and failure listener, turns their reports into calls on the app's listeners.
 */
public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    /** Lets an app's server take part in sign-in; kept by the builder, not called here. */
    public interface ServerAuthCodeCallbacks {
        CheckResult onCheckServerAuthorization(String idToken, Set<Scope> scopeSet);

        boolean onUploadServerAuthCode(String idToken, String serverAuthCode);

        final class CheckResult {
            private final boolean authRequired;
            private final Set<Scope> scopes;

            private CheckResult(boolean authRequired, Set<Scope> scopes) {
                this.authRequired = authRequired;
                this.scopes = scopes;
            }

            public static CheckResult newAuthRequiredResult(Set<Scope> requiredScopes) {
                return new CheckResult(true, requiredScopes);
            }

            public static CheckResult newAuthNotRequiredResult() {
                return new CheckResult(false, Collections.<Scope>emptySet());
            }
        }
    }

    public static final class Builder {
        private final Context context;
        private final Map<Api<?>, Object> apis = new LinkedHashMap<>();
        private final Set<Scope> scopes = new LinkedHashSet<>();
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<>();
        private ServerAuthCodeCallbacks serverAuthCodeCallbacks;
        private String serverClientId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListeners.add(listener);
            return this;
        }

        public <O extends Api.ApiOptions.HasOptions> Builder addApi(Api<O> api, O options) {
            apis.put(api, options);
            return this;
        }

        public Builder addScope(Scope scope) {
            scopes.add(scope);
            return this;
        }

        /**
         * The server client id and callbacks are only stored here: build() ignores them and
         * nothing calls them, unlike the public class, which uses them during sign-in.
         */
        public Builder requestServerAuthCode(String serverClientId, ServerAuthCodeCallbacks callbacks) {
            this.serverClientId = serverClientId;
            this.serverAuthCodeCallbacks = callbacks;
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }

    private final Context context;
    private final Map<Api<?>, Object> apis;
    private final String[] scopes;
    private final List<ConnectionCallbacks> callbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private final Map<Api<?>, Api.zza> clients = new LinkedHashMap<>();
    private boolean connecting;
    private boolean connected;

    GoogleApiClient(Builder builder) {
        context = builder.context;
        apis = new LinkedHashMap<>(builder.apis);
        scopes = new String[builder.scopes.size()];
        int i = 0;
        for (Scope scope : builder.scopes) {
            scopes[i++] = scope.toString();
        }
        callbacks = new ArrayList<>(builder.callbacks);
        failedListeners = new ArrayList<>(builder.failedListeners);
    }

    /** Builds a client for each added API and connects it; the result comes to the listeners. */
    public void connect() {
        if (connecting || connected) {
            return;
        }
        connecting = true;
        clients.clear();
        Reports reports = new Reports();
        for (Map.Entry<Api<?>, Object> entry : apis.entrySet()) {
            Api.zza client = entry.getKey().getClientBuilder().zza(context, context.getMainLooper(),
                    new zzf(null, scopes), entry.getValue(), reports, reports);
            clients.put(entry.getKey(), client);
        }
        for (Api.zza client : new ArrayList<>(clients.values())) {
            client.connect();
        }
        reports.checkAllConnected();
    }

    public void disconnect() {
        connecting = false;
        connected = false;
        for (Api.zza client : clients.values()) {
            client.disconnect();
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    /** The client built for the given API by the last connect(), or null. */
    public Api.zza getClient(Api<?> api) {
        return clients.get(api);
    }

    /** Receives the API clients' reports and passes the client's own on to the app's listeners. */
    private final class Reports implements ConnectionCallbacks, OnConnectionFailedListener {

        void checkAllConnected() {
            if (!connecting) {
                return;
            }
            for (Api.zza client : clients.values()) {
                if (!client.isConnected()) {
                    return;
                }
            }
            connecting = false;
            connected = true;
            for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) {
                callback.onConnected(null);
            }
        }

        @Override
        public void onConnected(Bundle connectionHint) {
            checkAllConnected();
        }

        @Override
        public void onConnectionSuspended(int cause) {
            connected = false;
            for (ConnectionCallbacks callback : new ArrayList<>(callbacks)) {
                callback.onConnectionSuspended(cause);
            }
        }

        @Override
        public void onConnectionFailed(ConnectionResult result) {
            if (!connecting) {
                return;
            }
            disconnect();
            for (OnConnectionFailedListener listener : new ArrayList<>(failedListeners)) {
                listener.onConnectionFailed(result);
            }
        }
    }
}
