/*
 * Pairs an optional job type with an optional typed job id; labelLookup maps each label string
 * back to its JobType.
 */
package app.comment.db

import identifiers.Identifier
import java.util.UUID

data class SigningResult(
    val jobType: JobType?,
    val jobId: Identifier<SigningResult, UUID>?
) {
    enum class JobType(val label: String) {
        SIGNING("Signing");

        companion object {
            val labelLookup = values().associateBy(JobType::label)
        }
    }
}
