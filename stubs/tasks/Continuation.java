// Stand-in for a Firebase / Play services internal (the served libraries carry the real one under their own
// names), here only so the R8-merged listener app/callbacks/CallbackAdapter compiles; the running app does
// not route through it.
// Play services' Continuation: maps a finished task to the next result (its then, under the name the
// listener implements).
package tasks;

public interface Continuation {
    Object releaseLatch(TaskResult task);
}
