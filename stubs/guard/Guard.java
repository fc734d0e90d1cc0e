// Stand-in for a Firebase / Play services internal (the served libraries carry the real one under their own
// names), here only so the R8-merged listener app/callbacks/CallbackAdapter compiles; the running app does
// not route through it.
// The transport runtime's synchronization guard; a critical section runs under it.
package guard;

public interface Guard {
    interface CriticalSection {
        Object execute();
    }
}
