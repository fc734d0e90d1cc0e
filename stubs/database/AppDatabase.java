// Stand-in for a Firebase / Play services internal (the served libraries carry the real one under their own
// names), here only so the R8-merged listener app/callbacks/CallbackAdapter compiles; the running app does
// not route through it.
// The transport runtime's SQLite event store function: apply maps a query's cursor to a result.
package database;

public interface AppDatabase {
    Object apply(Object cursor);
}
