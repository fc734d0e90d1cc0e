/*
 * Executes each runnable by posting it to the owning TaskExecutor's main-looper handler, so it
 * runs later on the main thread.
 */
package app.executor;

import java.util.concurrent.Executor;

public final class MainExecutor implements Executor {
    public final TaskExecutor this$0;

    public MainExecutor(TaskExecutor taskExecutor) {
        this.this$0 = taskExecutor;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.this$0.mainHandler.post(runnable);
    }
}
