/*
 * Stands in for Simple Facebook's Permission.Type (sromku/android-simple-facebook 2.x), which no
 * registry serves, under the name the app calls it by (com.c.a.a.b_2).
 */
package com.c.a.a;

public enum b_2 {
    READ,
    PUBLISH
}
