// Stand-in for Firebase Crashlytics' analytics connector listener (CrashlyticsAnalyticsListener),
// under the shortened name that the R8-merged dispatcher app/clicks/DispatchingListener uses for
// the library's own lambda. The running app uses the served library, whose own code does this work;
// this shell carries only the members that the dispatcher's case calls, so the dispatcher compiles.
// b receives breadcrumbs, a logs the origin's events.
package hk;

public class b_2 {
    public kk.b_2 b;
    public jk.c_2 a;
}
