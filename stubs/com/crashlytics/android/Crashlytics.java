/*
 * Stands in for the Crashlytics kit (com.crashlytics.android.Crashlytics), which no registry serves
 * and whose crash reporting cannot run here: a Fabric kit that starts and does nothing.
 */
package com.crashlytics.android;

import io.kit.sdk.core.Task;

public class Crashlytics extends Task<Void> {

    @Override
    protected Void doInBackground() {
        return null;
    }

    @Override
    public String getVersion() {
        return "2.5.2";
    }

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android:crashlytics";
    }
}
