/*
 * A static factory for tasks that have already succeeded.
 */
package oi;

import com.google.android.gms.tasks.Tasks;

/**
 * Play services' {@link Tasks} under the shortened name the app's R8-merged Java dispatchers use:
 * {@code e(result)} is {@code forResult}, wrapped as {@link g_2}.
 */
public final class j_2 {
    private j_2() {
    }

    public static g_2 e(Object result) {
        // The returned task is complete at once, so m() is true and i() gives back result.
        return new g_2(Tasks.forResult(result));
    }
}
