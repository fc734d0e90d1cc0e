// Stand-in for a step of the transport runtime's event store that runs under the guard, under the
// shortened name that the R8-merged dispatcher app/clicks/DispatchingListener uses for the
// library's own lambda. The running app uses the served library, whose own code does this work;
// this shell carries only the members that the dispatcher's case calls, so the dispatcher compiles.
// d() runs it.
package ih;

public interface c_2 {
    Object d();
}
