// Stand-in for a library internal under the shortened name that the R8-merged dispatcher
// app/dispatch/CallbackDispatcher uses for the library's own lambda. The running app uses the served
// library, whose own code does this work; this shell carries only the members the case calls.
// Firebase's shared executor holder: a is its background executor.
package lk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class w0_2 {
    public static final ExecutorService a = Executors.newSingleThreadExecutor();

    private w0_2() {
    }
}
