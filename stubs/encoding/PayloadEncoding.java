// Stand-in for a Firebase / Play services internal (the served libraries carry the real one under their own
// names), here only so the R8-merged listener app/connectiondetail/MultiActionListener compiles; the
// running app does not route through it.
// The transport runtime's payload encoding (its name, e.g. "proto").
package encoding;

public final class PayloadEncoding {
    public final String name;

    public PayloadEncoding(String name) {
        this.name = name;
    }
}
