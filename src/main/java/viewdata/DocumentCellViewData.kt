/*
 * Holds one document row: its typed identifier, title, optional file type and file kind.
 */
package viewdata

import app.connectiondetail.documents2.DocumentFileKind
import app.documents.model.Document
import java.util.UUID
import identifiers.Identifier

data class DocumentCellViewData(
    @JvmField
    val id: Identifier<Document, UUID>,
    val title: String,
    val fileType: String?,
    val fileKind: DocumentFileKind,
)
