/*
 * Read-side record pairing a document's filter tags and sorting properties with the document data
 * loaded alongside them.
 */
package app.connection.local

import app.documents.local.DocumentReadLocalDto
import java.util.UUID

data class ConnectionDocumentReadLocalDto(@JvmField val documentGuid: UUID, @JvmField val filterTags: List<String>, @JvmField val sortingProperties: Map<String, String>, @JvmField val document: DocumentReadLocalDto)
