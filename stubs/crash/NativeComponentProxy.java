// Stand-in for a Firebase / Play services internal (the served libraries carry the real one under their own
// names), here only so the R8-merged listener app/connectiondetail/MultiActionListener compiles; the
// running app does not route through it.
// Holds Crashlytics' native component once the deferred dependency delivers it.
package crash;

import java.util.concurrent.atomic.AtomicReference;

public class NativeComponentProxy {
    public final AtomicReference<NativeComponent> availableComponent = new AtomicReference<>();
}
