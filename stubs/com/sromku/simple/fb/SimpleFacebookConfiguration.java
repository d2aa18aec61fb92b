/*
 * Stands in for Simple Facebook's SimpleFacebookConfiguration and its Builder
 * (sromku/android-simple-facebook 2.x, com.sromku.simple.fb), which no registry serves.
 */
package com.sromku.simple.fb;

/**
 * Holds the app id, namespace and permissions as package-private fields with no getters; the
 * Builder copies the permissions array and starts it empty.
 */
public final class SimpleFacebookConfiguration {

    final String appId;
    final String namespace;
    final Permission[] permissions;

    SimpleFacebookConfiguration(String appId, String namespace, Permission[] permissions) {
        this.appId = appId;
        this.namespace = namespace;
        this.permissions = permissions;
    }

    public static class Builder {

        private String appId;
        private String namespace;
        private Permission[] permissions = new Permission[0];

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setNamespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public Builder setPermissions(Permission[] permissions) {
            this.permissions = permissions.clone();
            return this;
        }

        public SimpleFacebookConfiguration build() {
            return new SimpleFacebookConfiguration(appId, namespace, permissions);
        }
    }
}
