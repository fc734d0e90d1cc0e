/*
 * Models the detail screen's sections as a closed set: full prompt sections, compact prompt
 * sections and attachment groups. Every one exposes a nullable header title. The prompt variants
 * read it from their view data, while AttachmentCells stores it beside its group id and cells.
 */
package com.brivotor.app.garrerel.ui.detail

import app.prompts.cell.PromptCompactSectionViewData
import app.prompts.cell.PromptSectionItem
import app.prompts.cell.PromptSectionViewData
import app.garrerel.detail.SmartViewDetailAttachmentCell
import app.view.GroupId

sealed interface SmartViewDetailCell {
    val headerTitle: String?

    data class PromptCells(
        val viewData: PromptSectionViewData,
    ) : SmartViewDetailCell {
        override val headerTitle: String?
            get() = viewData.headerTitle
    }

    data class PromptCompactCells(
        val viewData: PromptCompactSectionViewData,
    ) : SmartViewDetailCell {
        override val headerTitle: String?
            get() = viewData.headerTitle
    }

    data class AttachmentCells(
        val groupId: GroupId,
        override val headerTitle: String?,
        val cells: List<SmartViewDetailAttachmentCell>,
    ) : SmartViewDetailCell
}
