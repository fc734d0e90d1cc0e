package app.documents.local

import java.util.UUID

/**
 * Links one document to one explicitly assigned tag.
 */
internal data class DocumentExplicitTagLocalDto(
    val documentGuid: UUID,
    val tagGuid: UUID,
)
