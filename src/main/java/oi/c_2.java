/*
 * Adapts OnCompleteListener so that implementers receive a g_2 wrapper instead of a raw Task.
 */
package oi;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Play services' {@link OnCompleteListener} under the shortened name the app's R8-merged Java
 * dispatchers implement: {@code a(task)} is its {@code onComplete}, with the task wrapped as
 * {@link g_2}.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public interface c_2 extends OnCompleteListener {
    void a(g_2 task);

    @Override
    default void onComplete(Task task) {
        // The library calls this once the task is complete, so inside a(), m() tells success from
        // failure.
        a(new g_2(task));
    }
}
