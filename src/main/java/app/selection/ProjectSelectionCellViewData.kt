/*
 * Holds what one project row shows and derives isEnabled from the selection type, so only deleted
 * projects that cannot be configured are not clickable.
 */
package app.selection

import identifiers.Identifier
import app.projects.Project
import java.util.UUID

data class ProjectSelectionCellViewData(
    val id: Identifier<Project, UUID>,
    val label: String,
    val selectionType: SelectionType,
) {

    val isEnabled: Boolean = when (selectionType) {
        SelectionType.SELECTED,
        SelectionType.UNSELECTED_ACTIVE_PROJECT,
        -> true

        SelectionType.UNCONFIGURABLE_DELETED_PROJECT,
        -> false
    }
}
