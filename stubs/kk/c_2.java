// Stand-in for Firebase Crashlytics' disabled breadcrumb source (DisabledBreadcrumbSource), under
// the shortened name that the app's R8-merged dispatchers use for the library's own lambdas. The
// running app uses the served library; this shell only lets the dispatchers compile. It drops the
// handlers it is given, as the disabled source does.
package kk;

public class c_2 implements b_2 {
    @Override
    public void c(a_2 handler) {
    }
}
