/*
 * Stands in for Google Play services' Result (com.google.android.gms.common.api, 7.x), which no
 * registry serves: the result of an API call, with its status.
 */
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
