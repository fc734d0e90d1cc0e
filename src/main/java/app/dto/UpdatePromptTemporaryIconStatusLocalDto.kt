/*
 * Pairs a guid with a temporary icon status that may be null.
 */
package app.dto

import java.util.UUID

data class UpdatePromptTemporaryIconStatusLocalDto(
    @JvmField
    val guid: UUID,
    @JvmField
    val temporaryIconStatus: String?,
)
