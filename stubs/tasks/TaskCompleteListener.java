// Stand-in for a Firebase / Play services internal (the served libraries carry the real one under their own
// names), here only so the R8-merged listener app/connectiondetail/MultiActionListener compiles; the
// running app does not route through it.
// Play services' OnCompleteListener.
package tasks;

public interface TaskCompleteListener {
    void onComplete(PendingTask task);
}
