/*
 * Stands in for Fabric (io.fabric.sdk.android.Fabric), which no registry serves: with(context,
 * kits...) initialises each kit (a Task, Fabric's Kit) and starts it on Fabric's executor, in
 * dependency order.
 */
package io.kit.sdk.core;

import android.content.Context;

import io.kit.sdk.core.services.common.KitInfo;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Fabric {

    private static Fabric singleton;

    private final ExecutorService executorService;

    private Fabric() {
        executorService = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "Fabric");
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    /** Initialises and starts the kits; one Fabric serves every call. */
    public static Fabric with(Context context, Task... kits) {
        Fabric fabric;
        synchronized (Fabric.class) {
            if (singleton == null) {
                singleton = new Fabric();
            }
            fabric = singleton;
        }
        // Kits are set up and started again on every call, whereas Fabric only sets up kits on its
        // first call.
        Task[] ordered = kits.clone();
        Arrays.sort(ordered);
        for (Task kit : ordered) {
            kit.initialize(context, fabric, null, new KitInfo());
        }
        for (Task kit : ordered) {
            kit.start();
        }
        return fabric;
    }

    /** The executor the kits' background work runs on. */
    public ExecutorService getExecutorService() {
        return executorService;
    }
}
