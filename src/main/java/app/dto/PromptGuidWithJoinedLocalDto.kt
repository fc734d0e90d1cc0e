/*
 * Keeps the prompt UUID even when the joined prompt beside it is null.
 */
package app.dto

import java.util.UUID

data class PromptGuidWithJoinedLocalDto(
    @JvmField
    val promptGuid: UUID,
    @JvmField
    val prompt: PromptJoinedLocalDto?,
)
