/*
 * Links one document GUID to one implicitly assigned tag GUID as a single row.
 */
package app.documents.local

import java.util.UUID

data class DocumentImplicitTagLocalDto(
    @JvmField
    val documentGuid: UUID,
    @JvmField
    val tagGuid: UUID,
)
