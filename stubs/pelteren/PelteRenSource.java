// Stand-in for a Firebase / Play services internal (the served libraries carry the real one under their own
// names), here only so the R8-merged listener app/callbacks/CallbackAdapter compiles; the running app does
// not route through it.
// A transport runtime source that a critical section loads under the guard.
package pelteren;

public interface PelteRenSource {
    Object load();
}
