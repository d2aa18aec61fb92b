/*
 * Stands in for Fabric's InitializationTask (io.fabric.sdk.android), which no registry serves: runs
 * a kit's (Task's) doInBackground on the given executor, then its onPostExecute on the main thread.
 */
package io.kit.sdk.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.kit.sdk.core.services.concurrency.Dependency;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ExecutorService;

class TaskRunner<Result> {

    private final Task<Result> task;
    /**
     * Never filled here, so no kit waits for another, unlike Fabric's dependency-aware task.
     */
    private final Collection<Dependency> dependencies = new ArrayList<>();

    TaskRunner(Task<Result> task) {
        this.task = task;
    }

    /** Does nothing when the kit is not enabled. */
    void execute(ExecutorService executor, Void... params) {
        if (!task.isEnabled()) {
            return;
        }
        final Handler mainThread = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Result result;
                try {
                    result = task.doInBackground();
                } catch (RuntimeException e) {
                    Log.e("Fabric", "Kit " + task.getIdentifier() + " failed to start", e);
                    return;
                }
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        task.onPostExecute(result);
                    }
                });
            }
        });
    }

    Collection<Dependency> getDependencies() {
        return dependencies;
    }
}
