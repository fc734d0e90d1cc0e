/*
 * Identifies a document by its GUID together with the GUID of its latest version.
 */
package app.documents.local

import java.util.UUID

data class DocumentLocalDto(
    @JvmField
    val documentGuid: UUID,
    @JvmField
    val latestVersionGuid: UUID,
)
