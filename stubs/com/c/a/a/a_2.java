/*
 * Stands in for Simple Facebook's Permission (sromku/android-simple-facebook 2.x,
 * com.sromku.simple.fb.Permission), which no registry serves, under the name the app calls it by
 * (com.c.a.a.a_2): the permissions asked for at login.
 */
package com.c.a.a;

public enum a_2 {
    EMAIL
}
