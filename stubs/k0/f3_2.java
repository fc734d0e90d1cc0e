// Stand-in for Firebase Crashlytics' origin event logger (CrashlyticsOriginAnalyticsEventLogger),
// under the shortened name that the R8-merged dispatcher app/clicks/DispatchingListener uses for
// the library's own lambda. The running app uses the served library, whose own code does this work;
// this shell carries only the members that the dispatcher's case calls, so the dispatcher compiles.
package k0;

public class f3_2 {
    public final ck.a_2 connector;

    public f3_2(ck.a_2 connector) {
        this.connector = connector;
    }
}
