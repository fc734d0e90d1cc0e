// Stand-in for Firebase Crashlytics' deferred analytics proxy (AnalyticsDeferredProxy), under the
// shortened name that the R8-merged dispatcher app/clicks/DispatchingListener uses for the
// library's own lambda. The running app uses the served library, whose own code does this work;
// this shell carries only the members that the dispatcher's case calls, so the dispatcher compiles.
// c holds the breadcrumb handlers queued before the analytics connector came; b and a are the
// breadcrumb source and event logger in use.
package hk;

import java.util.ArrayList;

public class a_2 {
    public volatile kk.b_2 b = new kk.c_2();
    public volatile jk.c_2 a;
    public final ArrayList<kk.a_2> c = new ArrayList<>();
}
