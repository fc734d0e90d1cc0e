/*
 * Pairs one document GUID with one connection GUID, forming a single document-to-connection link
 * row.
 */
package app.documents.local

import java.util.UUID

data class DocumentConnectionRelationLocalDto(
    @JvmField
    val documentGuid: UUID,
    @JvmField
    val connectionGuid: UUID,
)
