/*
 * Base for background units that are handed to the Fabric's executor service and sort by their
 * DependsOn classes. initialize must run before start: it stores the Fabric, callback and KitInfo
 * and wraps the context in a TaskContext built from getVersion and getPath. start passes this
 * task's own TaskRunner to that executor; subclasses supply doInBackground and may override
 * onPostExecute and onCancelled. compareTo delegates to comparePriority, so a sort places a task
 * after those it depends on.
 */
package io.kit.sdk.core;

import android.content.Context;

import io.kit.sdk.core.services.common.KitInfo;
import io.kit.sdk.core.services.concurrency.Dependency;
import io.kit.sdk.core.services.concurrency.DependsOn;

import java.io.File;
import java.util.Collection;

public abstract class Task<Result> implements Comparable {
    Context appContext;
    Fabric fabric;
    Callback<Result> callback;

    KitInfo info;
    TaskRunner<Result> runner = new TaskRunner<>(this);

    void initialize(Context context, Fabric fabric, Callback<Result> listener, KitInfo kitInfo) {
        this.fabric = fabric;
        this.appContext = new TaskContext(context, getVersion(), getPath());
        this.callback = listener;
        this.info = kitInfo;
    }

    final void start() {
        runner.execute(fabric.getExecutorService(), (Void) null);
    }

    protected abstract Result doInBackground();

    public abstract String getVersion();

    protected KitInfo getKitInfo() {
        return info;
    }

    public Context getContext() {
        return appContext;
    }

    protected boolean isEnabled() {
        return true;
    }

    public Fabric getFabric() {
        return fabric;
    }

    public String getPath() {
        // With the "/" separator and a version v, the default path is ".Fabric/v".
        return ".Fabric" + File.separator + getVersion();
    }

    boolean hasDependencies() {
        return getClass().getAnnotation(DependsOn.class) != null;
    }

    protected Collection<Dependency> getDependencies() {
        return runner.getDependencies();
    }

    boolean isDependentOn(Task task) {
        DependsOn annotation = getClass().getAnnotation(DependsOn.class);
        if (annotation != null) {
            Class[] values = annotation.value();
            // Compares exact classes; a subclass of a listed class does not count.
            for (Class cls : values) {
                if (cls.equals(task.getClass())) {
                    return true;
                }
            }
        }
        return false;
    }

    // Orders a task after the tasks it depends on.
    public int comparePriority(Task task) {
        if (isDependentOn(task)) {
            return 1;
        }
        if (task.isDependentOn(this)) {
            return -1;
        }
        // Neither task depends on the other here: an annotated task sorts after a plain one, e.g.
        // this annotated and task plain gives 1, the reverse gives -1, and equal annotation status
        // gives 0.
        if (!hasDependencies() || task.hasDependencies()) {
            return (hasDependencies() || !task.hasDependencies()) ? 0 : -1;
        }
        return 1;
    }

    protected void onPostExecute(Result result) {
    }

    protected void onCancelled(Result result) {
    }

    public abstract String getIdentifier();

    @Override
    public int compareTo(Object obj) {
        return comparePriority((Task) obj);
    }
}
