package com.brivotor.app.assignedtome.ui

import app.clicks.AssignedToMeSubsection
import app.prompts.cell.PromptCompactCellViewData
import app.prompts.cell.PromptSectionItem
import app.view.GroupId

/**
 * Every case carries a groupId and a nullable header; the binding controller reads the groupId
 * for the section's header actions.
 */
sealed class AssignedSection : PromptSectionItem {
    abstract override val headerTitle: String?

    data class CollapsedSection(
        val groupId: GroupId,
        override val headerTitle: String?
    ) : AssignedSection()

    data class Items(
        val groupId: GroupId,
        override val headerTitle: String?,
        val actionText: String?,
        val cells: List<PromptCompactCellViewData>
    ) : AssignedSection()

    data class Subsections(
        val groupId: GroupId,
        override val headerTitle: String?,
        val actionText: String?,
        val subsections: List<AssignedToMeSubsection>
    ) : AssignedSection()
}
