// Stand-in for a Firebase / Play services internal (the served libraries carry the real one under their own
// names), here only so the R8-merged listener app/connectiondetail/MultiActionListener compiles; the
// running app does not route through it.
// Play services' Continuation: maps a finished task to the next result.
package tasks;

public interface TaskContinuation {
    Object then(PendingTask task) throws Exception;
}
