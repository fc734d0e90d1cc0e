package app.dto

import java.util.UUID

/**
 * Links a connection to the prompt it belongs to.
 */
data class RelatedConnectionLocalDto(
    val connectionGuid: UUID,
    val promptGuid: UUID
)
