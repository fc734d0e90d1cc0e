/*
 * Exposes the backend's job types by label.
 */
package jobs

import app.comment.db.SigningResult

/** Background jobs the backend runs and reports on (by realtime events). */
object RemoteJob {
    /** Job types by the label the backend sends. */
    object JobType2 {
        /**
         * A getter, so each read goes straight to labelLookup; nothing is held here.
         */
        val byName: Map<String, SigningResult.JobType> get() = SigningResult.JobType.labelLookup
    }
}
