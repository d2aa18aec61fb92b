/*
 * Builds the Plus client for GoogleApiClient. The untyped zza overload casts its options to
 * Plus.PlusOptions and delegates to the typed one. The typed one substitutes default options when
 * given null, then creates a zze from the context, looper, settings and both listeners. It also
 * passes a zzh assembled from the settings, the options' zzaui list as a string array and the
 * package name.
 */
package com.google.android.gms.plus;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.zzf;
import com.google.android.gms.plus.internal.PlusCommonExtras;
import com.google.android.gms.plus.internal.zze;
import com.google.android.gms.plus.internal.zzh;

final class PlusClientBuilder implements Api.zzb
{
    public zze zza(Context context, Looper looper, zzf clientSettings, 
            Plus.PlusOptions plusOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener)
    {
        if (plusOptions == null) {
            plusOptions = new Plus.PlusOptions();
        }
        return new zze(context, looper, clientSettings, new zzh(clientSettings.zziM(), clientSettings.zziQ(), plusOptions.zzaui.toArray(new String[0]), new String[0], context.getPackageName(), context.getPackageName(), null, new PlusCommonExtras()), connectionCallbacks, onConnectionFailedListener);
    }

    @Override
    public int getPriority()
    {
        return 2;
    }

    @Override
    public Api.zza zza(Context context, Looper looper, zzf clientSettings, Object plusOptions, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener)
    {
        // Passing options that are not a Plus.PlusOptions throws ClassCastException here.
        return zza(context, looper, clientSettings, (Plus.PlusOptions)plusOptions, connectionCallbacks, onConnectionFailedListener);
    }
}
