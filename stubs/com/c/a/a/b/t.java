/*
 * Stands in for Simple Facebook's Profile.Properties (sromku/android-simple-facebook 2.x), which no
 * registry serves, under the name the app calls it by (com.c.a.a.b.t): the profile fields asked for.
 */
package com.c.a.a.b;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class t {

    private final Set<String> fields;

    t(Set<String> fields) {
        this.fields = Collections.unmodifiableSet(new LinkedHashSet<>(fields));
    }
}
