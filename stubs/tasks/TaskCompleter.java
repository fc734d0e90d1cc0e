// Stand-in for a Firebase / Play services internal (the served libraries carry the real one under their own
// names), here only so the R8-merged listener app/connectiondetail/MultiActionListener compiles; the
// running app does not route through it.
// Play services' TaskCompletionSource: completes a task with a result or an exception.
package tasks;

public class TaskCompleter {
    private Object result;
    private Exception exception;
    private boolean complete;

    public synchronized void setResult(Object result) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.result = result;
        complete = true;
    }

    /**
     * A null exception is accepted here, whereas Play services' TaskCompletionSource rejects it.
     */
    public synchronized void setException(Exception exception) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        this.exception = exception;
        complete = true;
    }
}
