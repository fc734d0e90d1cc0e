// Stand-in for a Firebase / Play services internal (the served libraries carry the real one under their own
// names), here only so the R8-merged listener app/connectiondetail/MultiActionListener compiles; the
// running app does not route through it.
// FCM's shared background executor.
package messaging;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MessagingExecutors {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private MessagingExecutors() {
    }
}
