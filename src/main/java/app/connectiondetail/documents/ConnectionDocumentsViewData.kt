/*
 * Immutable snapshot of the documents screen: search and filter visibility, document cells and a
 * nullable empty-state message.
 */
package app.connectiondetail.documents

import app.connectiondetail.documents2.DocumentCellViewData

data class ConnectionDocumentsViewData(
        val isSearchVisible: Boolean,
        val isFiltersVisible: Boolean,
        val cells: List<DocumentCellViewData>,
        val emptyStateMessage: String?
)
