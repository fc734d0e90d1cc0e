/*
 * Immutable state for the document creation screen: file kind, name and size as a String, an
 * optional title, relation cells, team visibility and whether the progress overlay shows.
 */
package app.toolbar

import app.connectiondetail.documents2.DocumentFileKind
import app.connectiondetail.documents2.DocumentRelationViewData
import viewdata.TeamVisibility

data class DocumentCreationViewData(
    val documentFileKind: DocumentFileKind,
    val documentFileName: String,
    val documentFileSize: String,
    val titleText: String?,
    val relationCells: List<DocumentRelationViewData>,
    val teamVisibility: TeamVisibility,
    val showProgressOverlay: Boolean
)
