/*
 * Immutable data for a subsection: a heading and its compact prompt cells.
 */
package app.clicks

import app.prompts.cell.PromptCompactCellViewData

data class AssignedToMeSubsection(
    val heading: String,
    val cells: List<PromptCompactCellViewData>
)
