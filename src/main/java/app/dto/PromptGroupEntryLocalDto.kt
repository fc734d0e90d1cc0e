/*
 * Pairs a group name with one prompt UUID. The generated equals compares both fields.
 */
package app.dto

import java.util.UUID

data class PromptGroupEntryLocalDto(
    @JvmField
    val groupName: String,
    @JvmField
    val promptGuid: UUID,
)
