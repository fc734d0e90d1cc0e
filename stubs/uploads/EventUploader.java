// Stand-in for a Firebase / Play services internal (the served libraries carry the real one under their own
// names), here only so the R8-merged listener app/connectiondetail/MultiActionListener compiles; the
// running app does not route through it.
// The transport runtime's uploader; after an upload its client metrics are reset.
package uploads;

public class EventUploader {
    public interface MetricsStore {
        void resetMetrics();
    }

    public final MetricsStore metricsStore;

    public EventUploader(MetricsStore metricsStore) {
        this.metricsStore = metricsStore;
    }
}
