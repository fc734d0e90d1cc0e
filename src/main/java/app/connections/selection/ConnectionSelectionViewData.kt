/*
 * Screen state holding whether create is visible, plus the suggested and full cell lists.
 */
package app.connections.selection

data class ConnectionSelectionViewData(
    val isCreateVisible: Boolean,
    val suggestedCells: List<ConnectionSelectionCellViewData>,
    val allCells: List<ConnectionSelectionCellViewData>,
)
