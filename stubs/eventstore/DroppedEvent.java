// Stand-in for a Firebase / Play services internal (the served libraries carry the real one under their own
// names), here only so the R8-merged listener app/callbacks/CallbackAdapter compiles; the running app does
// not route through it.
// The transport runtime's record of dropped events and why they were dropped.
package eventstore;

public final class DroppedEvent {
    public enum Reason {
        MESSAGE_TOO_OLD
    }
}
