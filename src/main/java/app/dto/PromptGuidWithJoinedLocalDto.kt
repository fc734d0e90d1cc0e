package app.dto

import java.util.UUID

/**
 * The guid stays available even when the joined prompt is null.
 */
data class PromptGuidWithJoinedLocalDto(
    val promptGuid: UUID,
    val prompt: PromptJoinedLocalDto?,
)
