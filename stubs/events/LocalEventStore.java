// Stand-in for a Firebase / Play services internal (the served libraries carry the real one under their own
// names), here only so the R8-merged listener app/connectiondetail/MultiActionListener compiles; the
// running app does not route through it.
// The transport runtime's SQLite event store: CursorFunction maps a query's cursor to a result,
// MetadataEntry is one key/value row of an event's metadata.
package events;

import encoding.PayloadEncoding;

import java.util.Objects;

public class LocalEventStore {
    public static final PayloadEncoding DEFAULT_ENCODING = new PayloadEncoding("proto");

    public interface CursorFunction {
        Object apply(Object cursor);
    }

    public static final class MetadataEntry {
        public final String key;
        public final String value;

        public MetadataEntry(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof MetadataEntry)) {
                return false;
            }
            MetadataEntry entry = (MetadataEntry) other;
            return Objects.equals(key, entry.key) && Objects.equals(value, entry.value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(key, value);
        }
    }
}
