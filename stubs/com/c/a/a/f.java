/*
 * Stands in for Simple Facebook's SimpleFacebookConfiguration (sromku/android-simple-facebook 2.x),
 * which no registry serves, under the name the app calls it by (com.c.a.a.f); built by g.
 */
package com.c.a.a;

public final class f {

    final String appId;
    final String namespace;
    final a_2[] permissions;

    f(String appId, String namespace, a_2[] permissions) {
        this.appId = appId;
        this.namespace = namespace;
        this.permissions = permissions;
    }
}
