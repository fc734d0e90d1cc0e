/*
 * Links a connection's UUID to a prompt's UUID as one immutable pair.
 */
package app.dto

import java.util.UUID

data class RelatedConnectionLocalDto(
    @JvmField
    val connectionGuid: UUID,
    @JvmField
    val promptGuid: UUID
)
