/*
 * Stands in for Google Play services' PlusCommonExtras (com.google.android.gms.plus.internal, 7.x),
 * which no registry serves; plus.PlusClientBuilder puts one in each Plus session.
 */
package com.google.android.gms.plus.internal;

public class PlusCommonExtras {
    public PlusCommonExtras() {
    }
}
