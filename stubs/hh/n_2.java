// Stand-in for a library internal under the shortened name that the R8-merged dispatcher
// app/dispatch/CallbackDispatcher uses for the library's own lambda. The running app uses the served
// library, whose own code does this work; this shell carries only the members the case calls.
// Transport runtime's WorkInitializer: b is the event store (B() = its active contexts), c the work
// scheduler (b(context, attempt) schedules an upload).
package hh;

import bh.u_2;

public class n_2 {
    public Store b;
    public Scheduler c;

    public interface Store {
        Iterable<u_2> B();
    }

    public interface Scheduler {
        void b(u_2 context, int attempt);
    }
}
