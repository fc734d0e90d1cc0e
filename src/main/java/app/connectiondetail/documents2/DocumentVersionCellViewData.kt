/*
 * Holds the display values for one document version cell. As a data class, instances with equal
 * fields are equal and share a hashCode.
 */
package app.connectiondetail.documents2

import app.documents.model.DocumentVersion
import identifiers.Identifier
import java.util.UUID

data class DocumentVersionCellViewData(
    val id: Identifier<DocumentVersion, UUID>,
    val fileKind: DocumentFileKind,
    val title: String,
    val showProgressIndicator: Boolean,
    val description: String,
)
