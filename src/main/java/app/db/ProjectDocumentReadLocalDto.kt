/*
 * Pairs a document GUID with its read record, which may be null.
 */
package app.db

import app.documents.local.DocumentReadLocalDto
import java.util.UUID

data class ProjectDocumentReadLocalDto(
    @JvmField
    val documentGuid: UUID,
    @JvmField
    val document: DocumentReadLocalDto?,
)
