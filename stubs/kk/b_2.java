// Stand-in for Firebase Crashlytics' breadcrumb source (BreadcrumbSource), under the shortened name
// that the app's R8-merged dispatchers use for the library's own lambdas. The running app uses the
// served library, whose own code does this work; this shell carries only the members that the
// dispatchers' cases call, so they compile. c(handler) registers a breadcrumb handler.
package kk;

public interface b_2 {
    void c(a_2 handler);
}
