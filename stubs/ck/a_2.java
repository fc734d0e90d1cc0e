// Stand-in for Firebase's analytics connector (AnalyticsConnector), under the shortened name that
// the R8-merged dispatcher app/clicks/DispatchingListener uses for the library's own lambda. The
// running app uses the served library, whose own code does this work; this shell carries only the
// members that the dispatcher's case calls, so the dispatcher compiles. d(origin, listener)
// registers a listener for an origin and returns its handle, or null.
package ck;

public interface a_2 {
    b_2 d(String origin, hk.b_2 listener);
}
