/*
 * Handles the prompt-type sheet opened from the document menu. It recovers the document id from
 * the sheet tag and starts the prompt flow with that document, the chosen type and the current
 * project.
 */
package com.brivotor.app.projects.ui.documents

import app.ui.actionsheet.ActionSheetItem
import app.ui.actionsheet.ActionSheetViewData
import app.documents.model.Document
import identifiers.Identifier
import app.activity.ItemType as PromptType
import app.prompt2.ObroTiaConfiguration
import app.prompt2.ObroTiaDocuments
import app.nav.ViewSection
import java.util.UUID

class PromptTypeSheetHandler(
    private val inputs: ProjectDocumentsViewModel.Inputs
) : Function2<ActionSheetViewData, ActionSheetItem, Unit> {
    override fun invoke(
        viewData: ActionSheetViewData,
        actionSheetItem: ActionSheetItem
    ) {
        // Selections from any sheet whose tag lacks this prefix are ignored.
        if (!viewData.sheetTag.contains("CreatePromptMenu-ActionBottomSheetFragment")) {
            return
        }

        val sheetDocumentId = Identifier<Document, UUID>(
            UUID.fromString(
                viewData.sheetTag.removePrefix(
                    "CreatePromptMenu-ActionBottomSheetFragment"
                )
            )
        )
        // itemId is the Task or Chat id that DocumentMenuActionHandler gave the items.
        val promptType = PromptType.fromLabel(actionSheetItem.itemId)
        val documentUuids = ObroTiaDocuments(
            ids = listOf(sheetDocumentId)
        )
        // Empty when no configuration is set, otherwise the single current project id.
        val projectUuids = listOfNotNull(inputs.outer.configurationFlow.value?.projectId)
        inputs.outer.obroTiaNavigator.startObroTia(
            ObroTiaConfiguration(
                addedVia = ViewSection.PROJECT_DOCUMENTS,
                type = promptType,
                documents = documentUuids,
                projectIds = projectUuids
            )
        )
    }
}
