// Stand-in for Firebase Crashlytics' breadcrumb receiver (BreadcrumbAnalyticsEventReceiver), under
// the shortened name that the R8-merged dispatcher app/clicks/DispatchingListener uses for the
// library's own lambda. The running app uses the served library, whose own code does this work;
// this shell carries only the members that the dispatcher's case calls, so the dispatcher compiles.
// c(handler) registers a breadcrumb handler.
package jk;

import java.util.ArrayList;
import java.util.List;

public class d_2 implements kk.b_2 {
    public final List<kk.a_2> handlers = new ArrayList<>();

    @Override
    public void c(kk.a_2 handler) {
        handlers.add(handler);
    }
}
