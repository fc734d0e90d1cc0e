/*
 * Local record linking a connection to a document, with its filter tags and sorting properties.
 */
package app.connection.local

import java.util.UUID

data class ConnectionDocumentLocalDto(@JvmField val connectionGuid: UUID, @JvmField val documentGuid: UUID, @JvmField val filterTags: List<String>, @JvmField val sortingProperties: Map<String, String>)
