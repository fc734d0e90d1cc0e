package app.dto

import java.util.UUID

/**
 * Guid of a prompt with its temporary icon status, which may be null.
 */
internal data class UpdatePromptTemporaryIconStatusLocalDto(
    val guid: UUID,
    val temporaryIconStatus: String?,
)
