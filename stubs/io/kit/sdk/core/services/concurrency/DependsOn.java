/*
 * Stands in for Fabric's DependsOn (io.fabric.sdk.android.services.concurrency), which no registry
 * serves: names the kits (Task classes) a kit starts after.
 */
package io.kit.sdk.core.services.concurrency;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DependsOn {
    Class<?>[] value();
}
