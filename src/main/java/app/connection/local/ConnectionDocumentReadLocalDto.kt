package app.connection.local

import app.documents.local.DocumentReadLocalDto
import java.util.UUID

/**
 * A linked document as read back, carrying the joined document row.
 */
data class ConnectionDocumentReadLocalDto(val documentGuid: UUID, val filterTags: List<String>, val sortingProperties: Map<String, String>, val document: DocumentReadLocalDto)
