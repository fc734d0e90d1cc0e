package app.documents.local

import java.util.UUID

/**
 * Row pointing a document at its latest version.
 */
internal data class DocumentLocalDto(
    val documentGuid: UUID,
    val latestVersionGuid: UUID,
)
