// Stand-in for Firebase Crashlytics' blocking event logger (BlockingAnalyticsEventLogger), under
// the shortened name that the R8-merged dispatcher app/clicks/DispatchingListener uses for the
// library's own lambda. The running app uses the served library, whose own code does this work;
// this shell carries only the members that the dispatcher's case calls, so the dispatcher compiles.
package jk;

import java.util.concurrent.TimeUnit;

public class c_2 {
    public final k0.f3_2 logger;
    public final TimeUnit timeUnit;

    public c_2(k0.f3_2 logger, TimeUnit timeUnit) {
        this.logger = logger;
        this.timeUnit = timeUnit;
    }
}
