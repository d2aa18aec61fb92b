/*
 * Stands in for Google Play services' PlusCommonExtras (com.google.android.gms.plus.internal, 7.x),
 * which no registry serves; the first commit's plus/a_2.java puts one in each Plus session.
 */
package com.google.android.gms.plus.internal;

public class PlusCommonExtras {
    public PlusCommonExtras() {
    }
}
