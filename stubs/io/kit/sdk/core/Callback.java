/*
 * Stands in for Fabric's InitializationCallback (io.fabric.sdk.android), which no registry serves;
 * the first commit's Task only holds one.
 */
package io.kit.sdk.core;

public interface Callback<Result> {
}
