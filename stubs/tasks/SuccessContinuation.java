// Stand-in for a Firebase / Play services internal (the served libraries carry the real one under their own
// names), here only so the R8-merged listener app/callbacks/CallbackAdapter compiles; the running app does
// not route through it.
// Play services' SuccessContinuation: maps a successful task's result to the next task.
package tasks;

public interface SuccessContinuation {
    TaskResult then(Object result);
}
