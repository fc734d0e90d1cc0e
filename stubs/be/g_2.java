// Stand-in for Firebase Crashlytics' logger (Logger), under the shortened name that the R8-merged
// dispatcher app/clicks/DispatchingListener uses for the library's own lambda. The running app uses
// the served library, whose own code does this work; this shell carries only the members that the
// dispatcher's case calls, so the dispatcher compiles. c is a debug message, f a warning.
package be;

import android.util.Log;

public class g_2 {
    public static final g_2 a = new g_2();

    public void c(String message) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", message);
        }
    }

    public void f(String message, Throwable error) {
        Log.w("FirebaseCrashlytics", message, error);
    }
}
