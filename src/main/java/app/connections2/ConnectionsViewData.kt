/*
 * Immutable snapshot of what the connections screen renders; only this module can construct it.
 */
package app.connections2

data class ConnectionsViewData internal constructor(
    val displayType: ConnectionsDisplayType,
    val cells: List<ConnectionItem>,
    val showHiddenAction: Boolean,
    val showFilters: Boolean,
    val showEmptyState: Boolean,
)
