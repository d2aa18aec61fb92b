/*
 * Stands in for Fabric's IdManager (io.fabric.sdk.android.services.common), which no registry
 * serves; a kit (Task) only holds one.
 */
package io.kit.sdk.core.services.common;

public class KitInfo {
}
