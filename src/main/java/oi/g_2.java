/*
 * A thin wrapper over a Task whose three accessors forward to the task.
 */
package oi;

import com.google.android.gms.tasks.Task;

/**
 * A Play services {@link Task} as the app's R8-merged Java dispatchers see it under its shortened
 * name: {@code m()} is whether it succeeded, {@code h()} its exception, {@code i()} its result.
 * It wraps the task the library completes.
 */
@SuppressWarnings("rawtypes")
public class g_2 {
    /**
     * The wrapped task is public, so callers can still reach the full Task API directly.
     */
    public final Task task;

    public g_2(Task task) {
        this.task = task;
    }

    public boolean m() {
        return task.isSuccessful();
    }

    public Exception h() {
        return task.getException();
    }

    public Object i() {
        // Task.getResult throws if the task has not finished or has failed, so i() belongs after
        // m() has returned true.
        return task.getResult();
    }
}
