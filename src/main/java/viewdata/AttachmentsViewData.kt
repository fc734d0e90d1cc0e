/*
 * Immutable state for an attachments section: visibility flags plus the document cells to list.
 */
package viewdata

data class AttachmentsViewData(
    val showAttachmentsSection: Boolean,
    val showAddAttachment: Boolean,
    val documentCells: List<DocumentCellViewData>,
)
