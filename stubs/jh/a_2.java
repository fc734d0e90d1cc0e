// Stand-in for the transport runtime's synchronization guard (SynchronizationGuard), under the
// shortened name that the R8-merged dispatcher app/clicks/DispatchingListener uses for the
// library's own lambda. The running app uses the served library, whose own code does this work;
// this shell carries only the members that the dispatcher's case calls, so the dispatcher compiles.
// a_3 is a critical section run under it.
package jh;

public interface a_2 {
    interface a_3 {
        Object execute();
    }
}
