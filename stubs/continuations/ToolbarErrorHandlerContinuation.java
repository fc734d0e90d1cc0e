// Stand-in for a Firebase / Play services internal (the served libraries carry the real one under their own
// names), here only so the R8-merged listener app/callbacks/CallbackAdapter compiles; the running app does
// not route through it.
// Action is a library callback interface that R8 merged into the listener; the app calls none of its
// members.
package continuations;

public final class ToolbarErrorHandlerContinuation {
    public interface Action {
    }
}
