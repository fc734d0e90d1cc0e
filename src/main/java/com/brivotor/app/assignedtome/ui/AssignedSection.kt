package com.brivotor.app.assignedtome.ui

import app.clicks.AssignedToMeSubsection
import app.prompts.cell.PromptCompactCellViewData
import app.prompts.cell.PromptSectionItem
import app.view.GroupId

/**
 * Every case carries a groupId and a nullable header; groupId is private, so it takes part in
 * data-class equality without being exposed to callers.
 */
sealed class AssignedSection : PromptSectionItem {
    abstract override val headerTitle: String?

    data class CollapsedSection(
        private val groupId: GroupId,
        override val headerTitle: String?
    ) : AssignedSection()

    data class Items(
        private val groupId: GroupId,
        override val headerTitle: String?,
        val actionText: String?,
        val cells: List<PromptCompactCellViewData>
    ) : AssignedSection()

    data class Subsections(
        private val groupId: GroupId,
        override val headerTitle: String?,
        val actionText: String?,
        val subsections: List<AssignedToMeSubsection>
    ) : AssignedSection()
}
