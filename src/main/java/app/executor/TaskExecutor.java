/*
 * Offers two ways to run work. mainExecutor posts to a handler bound to the main looper. execute
 * hands runnables to serialExecutor, which wraps the service given to the constructor.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import g5.s_2;

import java.util.concurrent.ExecutorService;

public final class TaskExecutor implements TaskRunner {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final MainExecutor mainExecutor = new MainExecutor(this);
    public final s_2 serialExecutor;

    public TaskExecutor(ExecutorService executorService) {
        this.serialExecutor = new s_2(executorService);
    }

    public final void execute(Runnable runnable) {
        this.serialExecutor.execute(runnable);
    }
}
