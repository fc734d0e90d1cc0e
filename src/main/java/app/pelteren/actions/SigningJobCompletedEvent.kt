/*
 * Reports a finished signing job: whether it failed, plus its optional type and id.
 */
package app.pelteren.actions

import app.comment.db.SigningResult
import identifiers.Identifier
import java.util.UUID

data class SigningJobCompletedEvent(
    val failed: Boolean,
    val jobType: SigningResult.JobType?,
    val jobId: Identifier<SigningResult, UUID>?,
)
