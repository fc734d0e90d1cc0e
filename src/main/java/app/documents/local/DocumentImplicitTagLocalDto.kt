package app.documents.local

import java.util.UUID

/**
 * Links one document to one implicitly assigned tag.
 */
internal data class DocumentImplicitTagLocalDto(
    val documentGuid: UUID,
    val tagGuid: UUID,
)
