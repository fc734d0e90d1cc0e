/*
 * Adapts Continuation so that implementers receive a g_2 wrapper instead of a raw Task.
 */
package oi;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Play services' {@link Continuation} under the shortened name the app's R8-merged Java dispatchers
 * implement: {@code f(task)} is its {@code then}, with the task wrapped as {@link g_2}.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public interface a_2 extends Continuation {
    Object f(g_2 task);

    @Override
    default Object then(Task task) {
        // Each call wraps the task in a new g_2, and whatever f returns becomes the continuation's
        // result.
        return f(new g_2(task));
    }
}
