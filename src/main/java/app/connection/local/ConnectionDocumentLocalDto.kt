package app.connection.local

import java.util.UUID

/**
 * One row linking a document to a connection, with its tags and sort keys.
 */
data class ConnectionDocumentLocalDto(val connectionGuid: UUID, val documentGuid: UUID, val filterTags: List<String>, val sortingProperties: Map<String, String>)
