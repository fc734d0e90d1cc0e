// Stand-in for a task-await continuation, under the shortened name that the R8-merged dispatcher
// app/clicks/DispatchingListener uses for the library's own lambda. The running app uses the served
// library, whose own code does this work; this shell carries only the members that the dispatcher's
// case calls, so the dispatcher compiles. a_2 resumes b when the task completes; c(value) resumes.
package il;

public class l0_2 {
    public Object result;

    public void c(Object value) {
        result = value;
    }

    public static class a_2 {
        public final l0_2 b;

        public a_2(l0_2 b) {
            this.b = b;
        }
    }
}
