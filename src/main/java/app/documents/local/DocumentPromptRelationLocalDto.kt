/*
 * Links one document GUID to one prompt GUID as a single relation row.
 */
package app.documents.local

import java.util.UUID

data class DocumentPromptRelationLocalDto(
    @JvmField
    val documentGuid: UUID,
    @JvmField
    val promptGuid: UUID,
)
