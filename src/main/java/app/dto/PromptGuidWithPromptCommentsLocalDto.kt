/*
 * Keeps the prompt UUID even when the prompt with comments is null.
 */
package app.dto

import java.util.UUID

data class PromptGuidWithPromptCommentsLocalDto(
    @JvmField
    val promptGuid: UUID,
    @JvmField
    val prompt: PromptWithCommentsLocalDto?,
)
