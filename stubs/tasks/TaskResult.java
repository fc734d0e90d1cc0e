// Stand-in for a Firebase / Play services internal (the served libraries carry the real one under their own
// names), here only so the R8-merged listener app/callbacks/CallbackAdapter compiles; the running app does
// not route through it.
// Play services' Task, as its continuations see it: a finished task's result.
package tasks;

public class TaskResult {
    public final Object result;

    public TaskResult(Object result) {
        this.result = result;
    }
}
