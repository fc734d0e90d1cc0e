/*
 * Holds what one connection row shows, where isSelectable controls both the add icon and whether
 * the row reacts to clicks.
 */
package app.connections.selection

import app.connections.model.Connection
import identifiers.Identifier
import app.system.StatusColor
import java.util.UUID

data class ConnectionSelectionCellViewData(
    @JvmField
    val id: Identifier<Connection, UUID>,
    val nameLabel: String,
    val nameSuffixText: String?,
    val emailLabel: String?,
    val avatar: StatusColor,
    val isSelectable: Boolean,
)
