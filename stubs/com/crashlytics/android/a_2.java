/*
 * Stands in for the Crashlytics kit (com.crashlytics.android.Crashlytics), which no registry serves
 * and whose crash reporting cannot run here, under the name the app calls it by
 * (com.crashlytics.android.a_2): a Fabric kit that starts and does nothing.
 */
package com.crashlytics.android;

import io.kit.sdk.core.Task;

public class a_2 extends Task<Void> {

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
