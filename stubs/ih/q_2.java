// Stand-in for the transport runtime's SQLite event store (SQLiteEventStore), under the shortened
// name that the R8-merged dispatcher app/clicks/DispatchingListener uses for the library's own
// lambda. The running app uses the served library, whose own code does this work; this shell
// carries only the members that the dispatcher's case calls, so the dispatcher compiles. f(count,
// reason, source) records dropped events; a_2 is a function over a database cursor.
package ih;

public class q_2 {
    public static yg.b_2 g;

    // The store's wall clock (c.a() = now in ms).
    public Clock c;

    public interface Clock {
        long a();
    }

    /**
     * Records nothing here, unlike the library's store, which keeps the count.
     */
    public void f(long count, eh.c_2.a_2 reason, String logSource) {
    }

    public interface a_2 {
        Object apply(Object value);
    }
}
