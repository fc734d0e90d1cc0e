/*
 * A headed group of compact cells, with one reorder flag for the whole section.
 */
package app.prompts.cell

import app.view.GroupId

data class PromptCompactSectionViewData(
    val groupId: GroupId,
    override val headerTitle: String?,
    val cells: List<PromptCompactCellViewData>,
    val canBeReordered: Boolean = false
) : PromptSectionItem
