// Stand-in for a task-await helper, under the shortened name that the R8-merged dispatcher
// app/clicks/DispatchingListener uses for the library's own lambda. The running app uses the served
// library, whose own code does this work; this shell carries only the members that the dispatcher's
// case calls, so the dispatcher compiles.
package il;

public class k0_2 {
    public static int b;
}
