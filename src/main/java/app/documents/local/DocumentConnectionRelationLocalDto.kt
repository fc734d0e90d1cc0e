package app.documents.local

import java.util.UUID

/**
 * Links one document to one connection by their GUIDs.
 */
internal data class DocumentConnectionRelationLocalDto(
    val documentGuid: UUID,
    val connectionGuid: UUID,
)
