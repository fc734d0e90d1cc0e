/*
 * Pairs a prompt's UUID with its title as a small immutable value.
 */
package app.dto

import java.util.UUID

data class PromptTitleLocalDto(
    @JvmField
    val guid: UUID, val title: String
)
