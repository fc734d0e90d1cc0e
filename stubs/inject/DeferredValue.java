// Stand-in for a Firebase / Play services internal (the served libraries carry the real one under their own
// names), here only so the R8-merged listener app/connectiondetail/MultiActionListener compiles; the
// running app does not route through it.
// Firebase components' Deferred: a dependency that may become available later; Handler is told then.
package inject;

public interface DeferredValue {
    interface Handler {
        void onAvailable(ValueProvider provider);
    }

    void whenAvailable(Handler handler);
}
