/*
 * Keeps the prompt UUID even when the prompt with attachments is null.
 */
package app.dto

import java.util.UUID

data class PromptGuidWithPromptAttachmentsLocalDto(
    @JvmField
    val promptGuid: UUID,
    @JvmField
    val prompt: PromptWithAttachmentsLocalDto?,
)
