// Stand-in for a library internal under the shortened name that the R8-merged dispatcher
// app/dispatch/CallbackDispatcher uses for the library's own lambda. The running app uses the served
// library, whose own code does this work; this shell carries only the members the case calls.
// Transport runtime's TransportContext (a backend and its extras).
package bh;

public class u_2 {
}
