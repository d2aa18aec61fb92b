/*
 * Stands in for Simple Facebook's SimpleFacebookConfiguration.Builder (sromku/android-simple-facebook
 * 2.x), which no registry serves, under the names the app calls (com.c.a.a.g): a(String) = setAppId,
 * b(String) = setNamespace, a(a_2[]) = setPermissions, a() = build.
 */
package com.c.a.a;

public class g {

    private String appId;
    private String namespace;
    private a_2[] permissions = new a_2[0];

    /** setAppId. */
    public g a(String appId) {
        this.appId = appId;
        return this;
    }

    /** setNamespace. */
    public g b(String namespace) {
        this.namespace = namespace;
        return this;
    }

    /** setPermissions. */
    public g a(a_2[] permissions) {
        this.permissions = permissions.clone();
        return this;
    }

    /** build. */
    public f a() {
        return new f(appId, namespace, permissions);
    }
}
