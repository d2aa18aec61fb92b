/*
 * Stands in for Fabric's InitializationCallback (io.fabric.sdk.android), which no registry serves;
 * a kit (Task) only holds one.
 */
package io.kit.sdk.core;

public interface Callback<Result> {
}
