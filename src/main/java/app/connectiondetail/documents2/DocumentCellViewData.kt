package app.connectiondetail.documents2

import app.documents.model.Document
import identifiers.Identifier
import java.util.UUID

/**
 * Immutable row data read by both the Epoxy binder and the Compose cell; a null fileType hides the
 * type label in both.
 */
data class DocumentCellViewData(
    @JvmField
    val id: Identifier<Document, UUID>,
    val title: String,
    val fileType: String?,
    val fileKind: DocumentFileKind,
    val showProgressIndicator: Boolean,
    val description: String
)
