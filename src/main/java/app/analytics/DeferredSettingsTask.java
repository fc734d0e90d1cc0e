/*
 * Callable that, when enabled, schedules initialization of the given core with the settings source
 * on the core's background executor, then returns null at once without waiting. When disabled it
 * does nothing.
 */
package app.analytics;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

import config.SettingsSource;
import core.CrashlyticsCore;
import core.InitializationTask;
import core.TaskRunnable;
import core.TaskUtils;

import tasks.CompletionSource;

public final class DeferredSettingsTask implements Callable<Object> {
    public final boolean enabled;
    public final CrashlyticsCore settings;
    public final SettingsSource request;

    public DeferredSettingsTask(boolean enabled, CrashlyticsCore crashlyticsCore, SettingsSource request) {
        this.enabled = enabled;
        this.settings = crashlyticsCore;
        this.request = request;
    }

    @Override
    public final Object call() throws Exception {
        if (enabled) {
            CrashlyticsCore crashlyticsCore = this.settings;
            // getClass() only forces a NullPointerException when the core is null, before any task
            // is built.
            crashlyticsCore.getClass();
            InitializationTask task = new InitializationTask(crashlyticsCore, request);
            ExecutorService executorService = TaskUtils.executor;
            // The completion source is handed to the runnable; call() neither keeps it nor waits
            // on it.
            CompletionSource source = new CompletionSource();
            TaskRunnable runnable = new TaskRunnable(task, source);
            crashlyticsCore.backgroundExecutor.execute(runnable);
        }
        return null;
    }
}
