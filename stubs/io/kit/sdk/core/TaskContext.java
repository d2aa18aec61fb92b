/*
 * Stands in for Fabric's FabricContext (io.fabric.sdk.android), which no registry serves: the
 * context a kit (Task) is given, wrapping the app's context.
 */
package io.kit.sdk.core;

import android.content.Context;
import android.content.ContextWrapper;

class TaskContext extends ContextWrapper {

    TaskContext(Context base, String version, String path) {
        // Version and path are dropped, so kits do not get the separate file folders Fabric's
        // FabricContext gives them.
        super(base);
    }
}
