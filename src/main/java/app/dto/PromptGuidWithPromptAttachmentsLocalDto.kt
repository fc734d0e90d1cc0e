package app.dto

import java.util.UUID

/**
 * Keeps the guid even when no prompt with attachments is loaded.
 */
data class PromptGuidWithPromptAttachmentsLocalDto(
    val promptGuid: UUID,
    val prompt: PromptWithAttachmentsLocalDto?,
)
