/*
 * Stands in for Simple Facebook's Profile.Properties.Builder (sromku/android-simple-facebook 2.x),
 * which no registry serves, under the names the app calls (com.c.a.a.b.u): a(String) = add,
 * a() = build.
 */
package com.c.a.a.b;

import java.util.LinkedHashSet;
import java.util.Set;

public class u {

    private final Set<String> fields = new LinkedHashSet<>();

    /** add. */
    public u a(String field) {
        fields.add(field);
        return this;
    }

    /** build. */
    public t a() {
        return new t(fields);
    }
}
