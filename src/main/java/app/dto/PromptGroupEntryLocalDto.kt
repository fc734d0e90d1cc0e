package app.dto

import java.util.UUID

/**
 * Links a prompt guid to a named group; one prompt may appear under several names.
 */
data class PromptGroupEntryLocalDto(
    val groupName: String,
    val promptGuid: UUID,
)
