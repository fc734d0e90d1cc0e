/*
 * Runnable that looks up a WorkSpec by id. If it has constraints, the runnable records it in the
 * processor's collections under the lock held on processor.d.
 */
package work.foreground;

import androidx.work.impl.foreground.a_2;

import app.util.CommonUtilsKt;
import work.tag.WorkSpec;

public final class TrackWorkRunnable implements Runnable {

    public final a_2 processor;
    public final String workSpecId;

    public TrackWorkRunnable(a_2 processor, String workSpecId) {
        this.processor = processor;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        WorkSpec workSpec = processor.b.f.c(workSpecId);
        // Specs that are missing or unconstrained are skipped, and nothing is recorded for them.
        if (workSpec != null && workSpec.hasConstraints()) {
            // Holding processor.d keeps the map put, set add and the call with h together for
            // other code locking the same object.
            synchronized (processor.d) {
                processor.g.put(CommonUtilsKt.toDisplayInfo(workSpec), workSpec);
                processor.h.add(workSpec);
                // Passes the updated h collection on right after the new spec is added.
                processor.i.d(processor.h);
            }
        }
    }
}
