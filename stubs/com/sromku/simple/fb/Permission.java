/*
 * Stands in for Simple Facebook's Permission and Permission.Type (sromku/android-simple-facebook 2.x,
 * com.sromku.simple.fb), which no registry serves: the permissions asked for at login.
 */
package com.sromku.simple.fb;

public enum Permission {
    EMAIL;

    public enum Type {
        READ,
        PUBLISH
    }
}
