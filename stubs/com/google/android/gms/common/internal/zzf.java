/*
 * Stands in for Google Play services' client settings (com.google.android.gms.common.internal.zzf,
 * ClientSettings, 7.x), which no registry serves: the account and scopes a client is built with,
 * as plus.PlusClientBuilder reads them.
 */
package com.google.android.gms.common.internal;

public final class zzf {

    private final String accountName;
    private final String[] scopes;

    public zzf(String accountName, String[] scopes) {
        this.accountName = accountName;
        this.scopes = scopes;
    }

    /** The account name, or "<<default account>>" when none was chosen. */
    public String zziM() {
        return accountName != null ? accountName : "<<default account>>";
    }

    /** The requested scopes. */
    public String[] zziQ() {
        return scopes.clone();
    }
}
