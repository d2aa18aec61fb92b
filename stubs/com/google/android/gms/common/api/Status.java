/*
 * Stands in for Google Play services' Status (com.google.android.gms.common.api, 7.x), which no
 * registry serves: a status code (CommonStatusCodes).
 */
package com.google.android.gms.common.api;

public final class Status {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
