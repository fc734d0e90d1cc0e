/*
 * Local record linking a connection to a prompt by their identifiers.
 */
package app.connection.local

import java.util.UUID

data class TeamPromptEntryLocalDto(
    @JvmField
    val connectionGuid: UUID,
    @JvmField
    val promptGuid: UUID
)
