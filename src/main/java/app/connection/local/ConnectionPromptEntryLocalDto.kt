package app.connection.local

import java.util.UUID

/**
 * Links a prompt to a connection by their two ids.
 */
data class ConnectionPromptEntryLocalDto(val connectionGuid: UUID, val promptGuid: UUID)
