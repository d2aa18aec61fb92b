/*
 * Stands in for Google Play services' CommonStatusCodes (com.google.android.gms.common.api, 7.x),
 * which no registry serves.
 */
package com.google.android.gms.common.api;

public class CommonStatusCodes {
    public static final int SUCCESS = 0;
}
