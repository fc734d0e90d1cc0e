package app.projects.documents

import app.connectiondetail.documents2.DocumentCellViewData
import com.brivotor.app.projects.ui.documents.ProjectDocumentsListState

/**
 * A null emptyStateMessage means no empty-state text is shown.
 */
data class ProjectDocumentsViewData(
    val isSearchVisible: Boolean,
    val isFiltersVisible: Boolean,
    val cells: List<DocumentCellViewData>,
    val state: ProjectDocumentsListState = ProjectDocumentsListState(),
    val emptyStateMessage: String?
) {
    /**
     * The list as the mapper builds it: the search field shows once the project has documents, the
     * filters cell when they carry tags to narrow by.
     */
    constructor(
        emptyStateMessage: String?,
        items: List<DocumentCellViewData>,
        anyAvailableDocument: Boolean,
        anyAvailableTag: Boolean,
    ) : this(anyAvailableDocument, anyAvailableTag, items, ProjectDocumentsListState(), emptyStateMessage)

    /** Whether the filters cell heads the list. */
    val showFiltersCell: Boolean get() = isFiltersVisible
}
