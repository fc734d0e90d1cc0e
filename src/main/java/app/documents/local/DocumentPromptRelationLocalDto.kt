package app.documents.local

import java.util.UUID

/**
 * Links one document to one prompt by their GUIDs.
 */
internal data class DocumentPromptRelationLocalDto(
    val documentGuid: UUID,
    val promptGuid: UUID,
)
