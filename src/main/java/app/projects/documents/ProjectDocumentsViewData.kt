package app.projects.documents

import app.connectiondetail.documents2.DocumentCellViewData

/**
 * A null emptyStateMessage means no empty-state text is shown.
 */
data class ProjectDocumentsViewData(
    val isSearchVisible: Boolean,
    val isFiltersVisible: Boolean,
    val cells: List<DocumentCellViewData>,
    val emptyStateMessage: String?
)
