/*
 * Links one document GUID to one explicitly assigned tag GUID as a single row.
 */
package app.documents.local

import java.util.UUID

data class DocumentExplicitTagLocalDto(
    @JvmField
    val documentGuid: UUID,
    @JvmField
    val tagGuid: UUID,
)
