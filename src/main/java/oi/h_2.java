/*
 * Wraps one TaskCompletionSource so that its task can be completed through two short methods.
 */
package oi;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Play services' {@link TaskCompletionSource} under the shortened name the app's R8-merged Java
 * dispatchers use: {@code c(result)} sets its result, {@code b(exception)} its exception.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class h_2 {
    // Each instance owns its own source, and its task completes at most once.
    public final TaskCompletionSource source = new TaskCompletionSource();

    public void c(Object result) {
        // Setting a result or an exception a second time throws, so only one of c or b may be
        // called, and only once.
        source.setResult(result);
    }

    public void b(Exception exception) {
        source.setException(exception);
    }
}
