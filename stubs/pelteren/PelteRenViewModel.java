// Stand-in for a Firebase / Play services internal (the served libraries carry the real one under their own
// names), here only so the R8-merged listener app/callbacks/CallbackAdapter compiles; the running app does
// not route through it.
// The transport runtime's SQLite event store: recordDropped counts events dropped for a reason.
// UiState is another of its callback interfaces that R8 merged into the listener; the app calls none
// of its members.
package pelteren;

import eventstore.DroppedEvent;

public class PelteRenViewModel {
    /**
     * Stores nothing; the real event store adds count to its tally of dropped events.
     */
    public void recordDropped(int count, DroppedEvent.Reason reason, String logSource) {
    }

    public interface UiState {
    }
}
