/*
 * Holds one tag cell's id, label and selection state, and derives from that state whether the cell
 * can be clicked.
 */
package tagselection

import identifiers.Identifier
import tagselection.SelectionType.DISABLED
import tagselection.SelectionType.SELECTED
import tagselection.SelectionType.UNSELECTED
import app.tags.flow.Tag
import java.util.UUID

/**
 * Tag selection cell view data.
 */
data class TagSelectionCellViewData(
    @JvmField
    val id              : Identifier<Tag, UUID>,
    val label           : String,
    val selectionType   : SelectionType
) {
    /**
     * Only DISABLED turns clicking off; a selected cell stays enabled.
     */
    val isEnabled = when (selectionType) {
        SELECTED    -> true
        DISABLED    -> false
        UNSELECTED  -> true
    }
}
