// Stand-in for a Firebase / Play services internal (the served libraries carry the real one under their own
// names), here only so the R8-merged listener app/callbacks/CallbackAdapter compiles; the running app does
// not route through it.
// Play services' Tasks: forResult is a task finished with the given result.
package tasks;

public final class Tasks {
    public static TaskResult forResult(Object result) {
        return new TaskResult(result);
    }
}
