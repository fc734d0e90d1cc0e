/*
 * A headed group of full prompt cells with an optional action text.
 */
package app.prompts.cell

import app.view.GroupId

data class PromptSectionViewData(
    val groupId: GroupId,
    override val headerTitle: String?,
    val cells: List<PromptCellViewData>,
    val actionText: String? = null
) : PromptSectionItem
