/*
 * Stands in for Google Play services' Api (com.google.android.gms.common.api, 7.x), which no
 * registry serves: an API a GoogleApiClient can be built with, holding the builder of its client.
 * zzb and zza keep the shipped library's own names (AbstractClientBuilder and Client), which
 * plus.PlusClientBuilder implements and returns.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.zzf;

public final class Api<O extends Api.ApiOptions> {

    /** Options given with an API to GoogleApiClient.Builder.addApi. */
    public interface ApiOptions {
        interface HasOptions extends ApiOptions {
        }
    }

    /** The client builder (AbstractClientBuilder): makes the client an API connects through. */
    public interface zzb {
        int getPriority();

        zza zza(Context context, Looper looper, zzf settings, Object options,
                GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                GoogleApiClient.OnConnectionFailedListener connectionFailedListener);
    }

    /** The client (Client) of one API; it reports to the callbacks it was built with. */
    public interface zza {
        void connect();

        void disconnect();

        boolean isConnected();
    }

    private final String name;
    private final zzb clientBuilder;

    public Api(String name, zzb clientBuilder) {
        this.name = name;
        this.clientBuilder = clientBuilder;
    }

    zzb getClientBuilder() {
        return clientBuilder;
    }

    @Override
    public String toString() {
        return name;
    }
}
