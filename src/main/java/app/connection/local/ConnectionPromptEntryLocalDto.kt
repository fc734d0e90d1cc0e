/*
 * Local record linking a connection to a prompt by their two identifiers.
 */
package app.connection.local

import java.util.UUID

data class ConnectionPromptEntryLocalDto(@JvmField val connectionGuid: UUID, @JvmField val promptGuid: UUID)
