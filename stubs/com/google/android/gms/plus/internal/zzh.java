/*
 * Stands in for Google Play services' Plus session (com.google.android.gms.plus.internal.zzh,
 * PlusSession, 7.x), which no registry serves; built by plus.PlusClientBuilder.
 */
package com.google.android.gms.plus.internal;

/**
 * Keeps the Plus session's settings in private fields and offers no getter, so nothing can read
 * them back once built.
 */
public class zzh {

    private final String accountName;
    private final String[] scopes;
    private final String[] visibleActions;
    private final String[] requiredFeatures;
    private final String packageNameForAuth;
    private final String callingPackageName;
    private final String applicationName;
    private final PlusCommonExtras extras;

    public zzh(String accountName, String[] scopes, String[] visibleActions, String[] requiredFeatures,
            String packageNameForAuth, String callingPackageName, String applicationName, PlusCommonExtras extras) {
        this.accountName = accountName;
        this.scopes = scopes;
        this.visibleActions = visibleActions;
        this.requiredFeatures = requiredFeatures;
        this.packageNameForAuth = packageNameForAuth;
        this.callingPackageName = callingPackageName;
        this.applicationName = applicationName;
        this.extras = extras;
    }
}
