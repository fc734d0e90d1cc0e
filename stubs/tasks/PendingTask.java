// Stand-in for a Firebase / Play services internal (the served libraries carry the real one under their own
// names), here only so the R8-merged listener app/connectiondetail/MultiActionListener compiles; the
// running app does not route through it.
// Play services' Task: an asynchronous result or failure.
package tasks;

public interface PendingTask {
    boolean isSuccessful();

    Object getResult();

    Exception getException();

    /** The result, or the task's own failure thrown as it is. */
    <X extends Throwable> Object getResultOrThrow() throws X;
}
