/*
 * Stands in for the Crashlytics NDK kit (com.crashlytics.android.ndk.CrashlyticsNdk), which no
 * registry serves and whose native crash reporting cannot run here: a Fabric kit that starts and does
 * nothing.
 */
package com.crashlytics.android.ndk;

import io.kit.sdk.core.Task;

public class CrashlyticsNdk extends Task<Void> {

    @Override
    protected Void doInBackground() {
        return null;
    }

    @Override
    public String getVersion() {
        return "1.1.2";
    }

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics-ndk";
    }
}
