/*
 * Immutable screen state: whether filters show, the sections to list, and the empty-state content.
 */
package app.clicks

import app.prompts.cell.PromptsEmptyViewData
import com.brivotor.app.assignedtome.ui.AssignedSection

data class AssignedToMeViewData(
    val isFiltersVisible: Boolean,
    val sections: List<AssignedSection>,
    val emptyState: PromptsEmptyViewData
)
