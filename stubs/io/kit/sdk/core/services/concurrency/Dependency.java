/*
 * Stands in for Fabric's concurrency Task (io.fabric.sdk.android.services.concurrency), which no
 * registry serves: something a kit's start waits for; a kit (Task) lists them.
 */
package io.kit.sdk.core.services.concurrency;

public interface Dependency {
}
